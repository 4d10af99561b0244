// Stand-in for a shrunk name of kotlin.io.CloseableKt: closeSuppressed is closeFinally.
package io;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class Closeables {
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
