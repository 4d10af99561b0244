// Stand-in for a shrunk name of kotlin.collections.ArraysKt: hands on to it (G is filterNotNull, H is toList).
package F1;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class i {
    public static <T> ArrayList<T> G(T[] items) {
        return new ArrayList<>((List<T>) ArraysKt.filterNotNull(items));
    }

    /** toList. */
    public static <T> List<T> H(T[] items) {
        return ArraysKt.toList(items);
    }
}
