/*
 * Polls one DownloadManager download every 500 ms on the owning flow's handler and mirrors its
 * state into the update views. Each run asks the owner for a fresh record and branches on its
 * status: paused and in-progress states update the views and repost, a failure or missing record
 * shows an error, and success checks the saved file before offering installation.
 */
package app.update;

import app.files.ApkFileNames;

import app.ui.UpdateViews;

import kotlin.jvm.internal.Intrinsics;

import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorviria.classeh.R;
import com.dorviria.classeh.config.ForcePolicy;

import java.io.File;

public final class DownloadPoller implements Runnable {

    public final long downloadId;

    public final UpdateDownloadFlow owner;

    public DownloadPoller(UpdateDownloadFlow owner, long downloadId) {
        this.owner = owner;
        this.downloadId = downloadId;
    }

    @Override
    public final void run() {
        UpdateDownloadFlow flow = this.owner;

        Handler handler = flow.handler;
        UpdateViews view = flow.views;
        // The owner's downloading flag ends the loop, so a repost still queued after it is cleared
        // does nothing.
        if (!owner.downloading) return;
        DownloadRecord record = flow.queryDownload(downloadId);
        if (record == null) {
            flow.showFailure("the download disappeared");
            return;
        }

        int status = record.status;
        if (status != DownloadManager.STATUS_PAUSED) {
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                if (status != DownloadManager.STATUS_FAILED) {
                    long bytesSoFar = record.bytesSoFar;
                    long totalBytesKnown = record.totalBytes;
                    // Zero or less means the size is not known yet. For example, 0 reported with a
                    // policy size of 5000000 shows progress against 5000000.
                    if (totalBytesKnown <= 0) {
                        // Fall back to the size announced by the policy, or -1 when it is unknown.
                        ForcePolicy forcePolicy = flow.policy;
                        Long apkSize = forcePolicy != null ? forcePolicy.getApkSize() : null;
                        totalBytesKnown = apkSize != null ? apkSize : -1L;
                    }

                    view.showProgress(bytesSoFar, totalBytesKnown);
                    // Reposting itself keeps the loop going until a terminal status or the flag
                    // stops it.
                    handler.postDelayed(this, 500);

                } else {
                    flow.showFailure("DownloadManager reason " + record.reason);
                }

            } else {
                // Cleared before the file check, so polling ends whether or not the file turns out
                // usable.
                this.owner.downloading = false;
                ForcePolicy forcePolicy = this.owner.policy;
                File apk = null;
                if (forcePolicy != null) {
                    // The path is rebuilt from the Downloads directory and the required version
                    // code, so it must match the name the download was saved under.
                    apk = new File(this.owner.activity.getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS), ApkFileNames.fileName(
                        forcePolicy.getRequiredVersionCode()));
                }
                // A missing or empty file is treated as a failure even though DownloadManager
                // reported success.
                if (apk != null && apk.isFile() && apk.length() != 0) {
                    SharedPreferences.Editor editor = this.owner.prefs.edit();
                    ForcePolicy currentPolicy = this.owner.policy;
                    Intrinsics.checkNotNull(currentPolicy);
                    // Stores the completed version code and file size before the install prompt is
                    // shown.
                    editor.putInt("done_vc", currentPolicy.getRequiredVersionCode()).putLong(
                        "done_size",
                        apk.length()).apply();
                    flow.showReadyToInstall(apk);

                } else {
                    flow.showFailure("no file after success");
                }

            }
        } else {
            // Paused: show an indeterminate progress and keep polling.
            ProgressBar progressBar = view.progress;
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            view.status.setText(R.string.update_paused);
            Button actionButton = view.actionView;
            actionButton.setText(R.string.update_waiting);
            actionButton.setEnabled(false);
            // The button stays disabled with no listener while paused.
            actionButton.setOnClickListener(null);
            view.dismiss.setVisibility(View.GONE);
            handler.postDelayed(this, 500);
        }
    }
}
