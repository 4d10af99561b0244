// Stand-in for a shrunk name of kotlinx.serialization.json.internal.CharArrayPoolBase (no datastore class),
// whose private fields the callers read: a is charsTotal, b the pooled arrays.
package androidx.datastore.preferences.protobuf;

public class j_2 {
    public int a;
    public final F1.h_2 b = new F1.h_2();

    /** releaseImpl: keeps the array for reuse while the pool holds under 2M chars. */
    public final synchronized void release(char[] array) {
        if (a + array.length < 2 * 1024 * 1024) {
            a += array.length;
            b.addLast(array);
        }
    }
}
