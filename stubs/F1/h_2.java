// Stand-in for a shrunk name of kotlin.collections.ArrayDeque, whose head (b), elements (c) and size (d)
// the callers read directly: a ring buffer with those fields.
package F1;

public final class h_2 {
    public int b;
    public Object[] c = new Object[10];
    public int d;

    public boolean isEmpty() {
        return d == 0;
    }

    public void addLast(Object element) {
        if (d == c.length) {
            Object[] grown = new Object[c.length * 2];
            for (int i = 0; i < d; i++) {
                grown[i] = c[(b + i) % c.length];
            }
            c = grown;
            b = 0;
        }
        c[(b + d) % c.length] = element;
        d++;
    }

    public Object removeFirst() {
        if (d == 0) {
            throw new java.util.NoSuchElementException("ArrayDeque is empty.");
        }
        Object element = c[b];
        c[b] = null;
        b = (b + 1) % c.length;
        d--;
        return element;
    }

    public Object removeLast() {
        if (d == 0) {
            throw new java.util.NoSuchElementException("ArrayDeque is empty.");
        }
        int last = (b + d - 1) % c.length;
        Object element = c[last];
        c[last] = null;
        d--;
        return element;
    }
}
