// Stand-in for a shrunk name of okio.Buffer: holds one (buffer); c is its size when handed out, p is
// readByteArray(long).
package G2;

import java.io.EOFException;

import okio.Buffer;

public final class f_2 {
    public final Buffer buffer;
    public final long c;

    public f_2(Buffer buffer) {
        this.buffer = buffer;
        this.c = buffer.size();
    }

    public byte[] p(long byteCount) throws EOFException {
        return buffer.readByteArray(byteCount);
    }
}
