/*
 * Runnable that removes blob downloads older than 600000 ms (ten minutes), chosen by kind. Kind 0
 * deletes stale files from the blob-downloads folder in the app cache directory once. Any other
 * kind removes stale entries from BlobDownloader's downloads map and then posts a new kind 1 task
 * with the same delay, so that sweep repeats every ten minutes.
 */
package app.blob;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StaleCleanupTask implements Runnable {
    public final int kind;
    public final BlobDownloader manager;

    public StaleCleanupTask(final BlobDownloader manager, final int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final BlobDownloader manager = this.manager;
                manager.getClass();
                final long currentTimeMillis = System.currentTimeMillis();
                final Context context = manager.context;
                Intrinsics.checkNotNullParameter(context, "context");
                final File[] files = new File(context.getCacheDir(), "blob-downloads").listFiles();
                // listFiles returns null when the folder does not exist or cannot be read, so
                // there is nothing to delete.
                if (files == null) {
                    return;
                }
                final ArrayList<File> staleFiles = new ArrayList<File>();
                for (final File file : files) {
                    // A file last changed 660000 ms ago is stale; one exactly 600000 ms old is
                    // kept because the test is strictly greater.
                    if (currentTimeMillis - file.lastModified() > 600000L) {
                        staleFiles.add(file);
                    }
                }
                final Iterator<File> staleIterator = staleFiles.iterator();
                while (staleIterator.hasNext()) {
                    // The result of delete is ignored, so a file that cannot be removed simply
                    // stays.
                    staleIterator.next().delete();
                }
                break;
            default:
                final long now = System.currentTimeMillis();
                final BlobDownloader manager2 = this.manager;
                final ConcurrentHashMap<String, BlobDownload> downloads = manager2.downloads;
                // Stale entries are copied out first so removeDownload does not change the
                // concurrent map while this loop is still reading it.
                final LinkedHashMap<String, BlobDownload> staleDownloads = new LinkedHashMap<String, BlobDownload>();
                for (final Map.Entry<String, BlobDownload> entry : downloads.entrySet()) {
                    if (now - entry.getValue().createdAt > 600000L) {
                        staleDownloads.put(entry.getKey(), entry.getValue());
                    }
                }
                final Iterator<String> staleIds = staleDownloads.keySet().iterator();
                while (staleIds.hasNext()) {
                    Log.w("BlobDownloads", "dropped a stale blob download");
                    manager2.removeDownload(staleIds.next());
                }
                // Only this branch reschedules itself, so the map sweep keeps running while the
                // kind 0 file sweep runs once per post.
                manager2.handler.postDelayed(new StaleCleanupTask(manager2, 1), 600000L);
        }
    }
}
