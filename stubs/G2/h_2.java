// Stand-in for a shrunk name of okio.BufferedSource: holds one (source); f is request(long), j is getBuffer().
package G2;

import java.io.IOException;
import java.io.UncheckedIOException;

import okio.BufferedSource;

public final class h_2 {
    public final BufferedSource source;

    public h_2(BufferedSource source) {
        this.source = source;
    }

    /** Kotlin callers declare no IOException, so a failure comes out unchecked. */
    public boolean f(long byteCount) {
        try {
            return source.request(byteCount);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public f_2 j() {
        return new f_2(source.getBuffer());
    }
}
