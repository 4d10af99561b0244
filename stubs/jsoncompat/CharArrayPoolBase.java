// Stand-in for kotlinx.serialization.json.internal.CharArrayPoolBase, whose private fields the callers read:
// charsTotal, and arrays, the pooled arrays.
package jsoncompat;

import kotlin.collections.ArrayDeque;

public class CharArrayPoolBase {
    public int charsTotal;
    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();

    /** releaseImpl: keeps the array for reuse while the pool holds under 2M chars. */
    public final synchronized void release(char[] array) {
        if (charsTotal + array.length < 2 * 1024 * 1024) {
            charsTotal += array.length;
            arrays.addLast(array);
        }
    }
}
