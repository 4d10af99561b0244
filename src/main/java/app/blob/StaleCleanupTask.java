package app.blob;

import runtime.Intrinsics;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Kind 0 makes a single sweep of cached blob files on disk. Any other kind drops stale in-memory
 * downloads and reschedules itself.
 */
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
                // listFiles returns null when the directory is missing or unreadable, and then
                // there is nothing to delete.
                final File[] listFiles = new File(context.getCacheDir(), "blob-downloads").listFiles();
                if (listFiles == null) {
                    return;
                }
                final ArrayList list = new ArrayList<File>();
                for (final File file : listFiles) {
                    // 600000 ms is ten minutes. A file last modified eleven minutes ago is
                    // deleted; one modified nine minutes ago stays.
                    if (currentTimeMillis - file.lastModified() > 600000L) {
                        list.add(file);
                    }
                }
                final Iterator iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    ((File)iterator2.next()).delete();
                }
                break;
            default:
                final long currentTimeMillis2 = System.currentTimeMillis();
                final BlobDownloader manager2 = this.manager;
                final ConcurrentHashMap<String, BlobDownload> downloads = manager2.downloads;
                // Stale keys are collected first and removed after the loop, so removeDownload
                // never changes the map while it is being walked.
                final LinkedHashMap<String, BlobDownload> linkedHashMap = new LinkedHashMap<String, BlobDownload>();
                for (final Map.Entry<String, BlobDownload> entry : downloads.entrySet()) {
                    if (currentTimeMillis2 - entry.getValue().createdAt > 600000L) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                final Iterator<String> iterator4 = linkedHashMap.keySet().iterator();
                while (iterator4.hasNext()) {
                    Log.w("BlobDownloads", "dropped a stale blob download");
                    manager2.removeDownload(iterator4.next());
                }
                // This self-posting repeats the check every ten minutes for as long as the handler
                // runs.
                manager2.handler.postDelayed((Runnable)new StaleCleanupTask(manager2, 1), 600000L);
        }
    }
}
