// Stand-in for kotlinx.serialization.json.internal.JsonToStringWriter, whose private buffer (array) the
// caller fills from the char pool: writes into it, escaping strings through the library's printQuoted.
package jsoncompat;

import java.util.Arrays;

import kotlinx.serialization.json.internal.InternalJsonWriter;
import kotlinx.serialization.json.internal.StringOpsKt;

public final class JsonToStringWriter implements InternalJsonWriter {
    /**
     * Null until set, unlike the library, which takes it from the pool.
     */
    public char[] array;
    private int size;

    @Override
    public void writeLong(long value) {
        write(String.valueOf(value));
    }

    @Override
    public void writeChar(char ch) {
        ensure(1);
        array[size++] = ch;
    }

    @Override
    public void write(String text) {
        ensure(text.length());
        text.getChars(0, text.length(), array, size);
        size += text.length();
    }

    @Override
    public void writeQuoted(String text) {
        StringBuilder quoted = new StringBuilder();
        StringOpsKt.printQuoted(quoted, text);
        write(quoted.toString());
    }

    private void ensure(int more) {
        if (size + more > array.length) {
            array = Arrays.copyOf(array, Math.max(size + more, array.length * 2));
        }
    }

    /** Hands the buffer back to the pool. */
    @Override
    public void release() {
        CharArrayPool.INSTANCE.release(array);
    }

    @Override
    public String toString() {
        return new String(array, 0, size);
    }
}
