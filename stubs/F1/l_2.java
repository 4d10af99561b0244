// Stand-in for a shrunk name merged from kotlin.collections.SetsKt (H is setOf) and CollectionsKt (I is
// throwIndexOverflow): hands on to them.
package F1;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    public static java.util.Set H(String[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    public static void I() {
        CollectionsKt.throwIndexOverflow();
    }
}
