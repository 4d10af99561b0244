// Stand-in for a shrunk name of kotlin.collections.CollectionsKt (I is throwIndexOverflow): hands on to it.
package F1;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    public static void I() {
        CollectionsKt.throwIndexOverflow();
    }
}
