// Stand-in for a shrunk name of kotlin.collections.ArraysKt: contains hands on to it.
package arrays;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    public static boolean contains(Object[] items, Object element) {
        return ArraysKt.contains(items, element);
    }
}
