/*
 * Holds one blob download as it is being written: its display name, MIME type, optional content
 * Uri and File, the open OutputStream the bytes go to, a published flag and the time it was
 * created. All fields are final and set in the constructor.
 */
package app.blob;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.io.File;
import java.io.OutputStream;

public final class BlobDownload {
    public final String mimeType;
    public final OutputStream out;
    public final String name;
    public final File file;
    public final Uri uri;
    public final boolean published;
    public final long createdAt;

    public BlobDownload(final String name, final String mimeType, final Uri uri, final File file, final OutputStream out, final int n) {
        // The creation time is what StaleCleanupTask compares against its 600000 ms limit to drop
        // downloads that were never finished.
        this.createdAt = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(out, "out");
        // Published is true unless bit 0x20 of n is set: n = 0 gives true, n = 0x20 or 0x21 gives
        // false.
        this.published = ((n & 0x20) == 0x0);
        this.name = name;
        this.mimeType = mimeType;
        this.uri = uri;
        this.file = file;
        this.out = out;
    }
}
