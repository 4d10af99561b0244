// Stand-in for a shrunk name of kotlinx.serialization.json.internal.JsonToStringWriter, whose buffer (c)
// the caller fills from the char pool: writes into it, escaping strings through the library's printQuoted.
package A0;

import java.util.Arrays;

import kotlinx.serialization.json.internal.InternalJsonWriter;
import kotlinx.serialization.json.internal.StringOpsKt;

public final class A_2 implements InternalJsonWriter {
    public char[] c;
    private int size;

    /** mergeId: R8's class-merge id, no argument of the real constructor. */
    public A_2(int mergeId) {
    }

    @Override
    public void writeLong(long value) {
        write(String.valueOf(value));
    }

    @Override
    public void writeChar(char ch) {
        ensure(1);
        c[size++] = ch;
    }

    @Override
    public void write(String text) {
        ensure(text.length());
        text.getChars(0, text.length(), c, size);
        size += text.length();
    }

    @Override
    public void writeQuoted(String text) {
        StringBuilder quoted = new StringBuilder();
        StringOpsKt.printQuoted(quoted, text);
        write(quoted.toString());
    }

    private void ensure(int more) {
        if (size + more > c.length) {
            c = Arrays.copyOf(c, Math.max(size + more, c.length * 2));
        }
    }

    /** release(): hands the buffer back to the pool. */
    public void h() {
        r2.b_2.c.release(c);
    }

    @Override
    public void release() {
        h();
    }

    @Override
    public String toString() {
        return new String(c, 0, size);
    }
}
