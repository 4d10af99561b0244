// Stand-in for a shrunk name of kotlin.Pair: b is first, c is second.
package E1;

public final class g_2 {
    public final Object b;
    public final Object c;

    public g_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
