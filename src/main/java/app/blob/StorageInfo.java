package app.blob;

import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What BlobDownloader needs to know about storage: the API level, whether WRITE_EXTERNAL_STORAGE is
 * held (below API 29 the public Downloads folder needs it), and the way to ask for it
 * (NotificationPermissionHandler's second kind) so that a staged copy can be published.
 */
public final class StorageInfo {
    public final int apiLevel;
    /** Function0 giving Boolean: WRITE_EXTERNAL_STORAGE is granted. */
    public final Function0 hasWritePermission;
    /** Takes a Function1 that gets the grant (Boolean). */
    public final Function1 askWritePermission;

    public StorageInfo(int apiLevel, Function0 hasWritePermission, Function1 askWritePermission) {
        this.apiLevel = apiLevel;
        this.hasWritePermission = hasWritePermission;
        this.askWritePermission = askWritePermission;
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE for the staged download name: refused runs onDenied, granted
     * gives onGranted Boolean.TRUE.
     */
    public final void fetch(String name, Function0 onDenied, Function1 onGranted) {
        // Anything but Boolean.TRUE, null included, counts as refused.
        Function1 onAnswer = granted -> {
            if (Boolean.TRUE.equals(granted)) {
                onGranted.invoke(Boolean.TRUE);
            } else {
                Log.w("BlobDownloads", "no storage permission; the staged copy of " + name + " is dropped");
                onDenied.invoke();
            }
            return Unit.INSTANCE;
        };
        // The answer arrives through onAnswer, which runs exactly one of the two callbacks.
        askWritePermission.invoke(onAnswer);
    }

    /**
     * Publishes a staged copy once the permission is held: a new file in Downloads gets its bytes,
     * the staged copy goes, and the user is told; a failure drops it and tells the user.
     */
    public static void publish(BlobDownloader downloader, BlobDownload staged) {
        // The copy is file work, so it runs on the save executor and not on the calling thread.
        downloader.saveExecutor.execute(() -> {
            try {
                BlobDownload target = downloader.openFile(staged.name, staged.mimeType);
                // Both streams close at the end of this block, before the staged copy is deleted,
                // whether or not the copy succeeds.
                try (InputStream in = new FileInputStream(staged.file); OutputStream out = target.out) {
                    // Copies in 8 KiB chunks; read gives -1 at the end of the file.
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // The staged copy goes only after every byte has reached the target.
                downloader.deleteFile(staged);
                downloader.notifyComplete(target);
            } catch (Exception e) {
                Log.e("BlobDownloads", "could not publish the staged copy", e);
                // On any failure the staged copy is dropped as well, and the user is told the
                // file's name.
                downloader.deleteFile(staged);
                downloader.reportError(staged.name);
            }
        });
    }
}
