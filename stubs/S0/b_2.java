// Stand-in for a shrunk name merged from kotlin.io.CloseableKt (e is closeFinally) and kotlin.io.FilesKt
// (q is resolve): hands on to them.
package S0;

import java.io.Closeable;
import java.io.File;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

public final class b_2 {
    public static void e(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static File q(File parent, String relative) {
        return FilesKt.resolve(parent, relative);
    }
}
