// Stand-in for kotlin.collections.CollectionsKt__CollectionsKt (package-private part): hands on to the facade.
package F1;

import kotlin.collections.CollectionsKt;

public final class CollectionsKt__CollectionsKt {
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
