// Stand-in for a shrunk name of kotlin.collections.CollectionsKt (R8-merged facades): hands on to it (I is throwIndexOverflow).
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
