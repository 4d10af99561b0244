/*
 * Runnable that does one of two blob-download steps, chosen by kind. Kind 0 decodes base64 data,
 * writes it into a file opened through BlobDownloader, then either posts a completion task or
 * clears the pending entry and notifies completion. Kind 1 passes a finished download's name, Uri
 * and MIME type to the listener's activity to be saved. Both constructors reuse the same generic
 * fields for different types.
 */
package app.blob;

import app.webshell.DownloadCompleteTask;
import app.webshell.MediaSaveTarget;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.OutputStream;

public final class SaveFileTask implements Runnable {
    /**
     * Key is the file name for kind 0 and the Uri for kind 1; value is the MIME type or the
     * BlobDownload, so run casts them by kind.
     */
    public final Comparable key;
    public final String data;
    public final BlobDownloader manager;
    public final Object value;
    public final int kind;

    public SaveFileTask(final String base64, final BlobDownloader manager, final String name, final String mimeType) {
        this.kind = 0;
        this.data = base64;
        this.manager = manager;
        this.key = name;
        this.value = mimeType;
    }

    public SaveFileTask(final BlobDownloader manager, final String name, final Uri uri, final BlobDownload download) {
        this.kind = 1;
        this.manager = manager;
        this.data = name;
        this.key = uri;
        this.value = download;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final String name = (String)key;
                final String mimeType = (String)value;
                try {
                    // Missing or empty data is reported as an error before any file is opened, so
                    // no empty file is left behind.
                    if (data == null || data.isEmpty()) {
                        Log.w("BlobDownloads", "saveFile: no data");
                        manager.reportError(name);
                        return;
                    }
                    // A malformed base64 string makes decode throw IllegalArgumentException, which
                    // the catch below turns into reportError.
                    final byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                    final BlobDownload file = manager.openFile(name, mimeType);
                    final OutputStream out = file.out;
                    try {
                        out.write(bytes);
                    } catch (Throwable t) {
                        // close the stream while keeping the write failure as the primary error
                        CloseableKt.closeFinally(out, t);
                        // After closing, the write failure is rethrown and reaches the outer
                        // catch, which logs it and reports the error for this name.
                        throw t;
                    }
                    out.close();
                    // Published downloads finish through a DownloadCompleteTask posted to the
                    // manager's handler; the others are cleared from pending and then notified
                    // here on the current thread.
                    if (file.published) {
                        manager.handler.post(new DownloadCompleteTask(13, manager, file));
                        return;
                    }
                    manager.clearPending(file);
                    manager.notifyComplete(file);
                }
                catch (Exception ex) {
                    Log.e("BlobDownloads", "saveFile failed", ex);
                    manager.reportError(name);
                }
                return;
            default:
                final Uri uri = (Uri)key;
                final BlobDownload download = (BlobDownload)value;
                final MediaSaveTarget listener = manager.listener;
                final String mimeType2 = download.mimeType;
                // Calling getClass throws NullPointerException at this point if the manager has no
                // listener.
                listener.getClass();
                Intrinsics.checkNotNullParameter(data, "name");
                Intrinsics.checkNotNullParameter(uri, "uri");
                Intrinsics.checkNotNullParameter(mimeType2, "mimeType");
                listener.activity.saveDownload(data, uri, mimeType2);
        }
    }
}
