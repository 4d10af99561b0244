package app.update

import app.ui.UpdateViews

import app.webshell.UrlUtils

import app.files.ApkFileNames

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider

import com.dorviria.classeh.MainActivity
import com.dorviria.classeh.R
import com.dorviria.classeh.config.ForcePolicy

import java.io.File

/**
 * The DownloadManager side of the update flow: enqueue the download, keep the
 * [UpdateViews] strip up to date, hand the finished file to the package installer.
 *
 * The download itself is enqueued without a notification; progress is only
 * shown in the strip. A download of the same version that is still active is
 * picked up again instead of being enqueued twice.
 */
class UpdateDownloadFlow(
    @JvmField
    val activity: MainActivity,
    @JvmField
    val views: UpdateViews,
) {
    val downloadManager =
        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    @JvmField
    val prefs: SharedPreferences =
        activity.getSharedPreferences("update", Context.MODE_PRIVATE)
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var policy: ForcePolicy? = null
    @JvmField
    var downloading = false

    /**
     * Install the downloaded APK when present, else enqueue it and show the
     * progress strip.
     */
    fun startUpdate(policy: ForcePolicy) {
        val url = policy.apkUrl?.trim()?.takeIf { UrlUtils.isValidUrl(it) } ?: return
        this.policy = policy
        val versionCode = policy.requiredVersionCode
        // Version name and download size, each shown only when known.
        val lines = listOfNotNull(
            policy.versionName?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { views.strip.context.getString(R.string.update_detail_version, it) },
            policy.getApkSize()?.let { Formatter.formatShortFileSize(views.strip.context, it) },
        )
        views.detail.text = lines.joinToString(" · ")
        views.detail.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        views.strip.visibility = View.VISIBLE
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (dir == null) {
            showFailure("no external files directory")
            return
        }
        // Drop staged APKs of older versions.
        dir.listFiles()?.forEach { file ->
            val staged = ApkFileNames.parseVersionCode(file)
            if (staged != null && staged < versionCode) file.delete()
        }
        val targetFile = File(dir, ApkFileNames.fileName(versionCode))
        // Reuse a finished download of this version when its size still matches.
        val doneSize = prefs.getLong("done_size", -1L)
        val sizeMatches = policy.getApkSize()?.let { it == doneSize } ?: true
        if (prefs.getInt("done_vc", 0) == versionCode && targetFile.isFile && targetFile.length() == doneSize && sizeMatches) {
            showReadyToInstall(targetFile)
            return
        }
        // Keep following a download of this version that is still under way.
        val pendingId = prefs.getLong("download_id", -1L)
        if (prefs.getInt("download_vc", 0) == versionCode && pendingId >= 0L) {
            val record = queryDownload(pendingId)
            if (record != null && record.status in RETRYABLE_STATUSES) {
                trackDownload(pendingId)
                return
            }
        }

        val staleId = prefs.getLong("download_id", -1L).takeIf { it >= 0L }
        if (staleId != null) {
            runCatching { downloadManager.remove(staleId) }
        }
        targetFile.delete()
        val request = DownloadManager.Request(Uri.parse(url))
            .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                ApkFileNames.fileName(versionCode))
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_HIDDEN,
            )
        val id = try {
            downloadManager.enqueue(request)
        } catch (e: Exception) {
            showFailure("enqueue: ${e.message}")
            return
        }
        prefs.edit()
            .putLong("download_id", id)
            .putInt("download_vc", versionCode)
            .remove("done_vc")
            .apply()
        trackDownload(id)
    }

    /** Whether the update strip is showing. */
    fun isVisible(): Boolean = views.strip.visibility == View.VISIBLE

    fun trackDownload(downloadId: Long) {
        handler.removeCallbacksAndMessages(null)
        downloading = true
        views.showProgress(0L, policy?.getApkSize() ?: -1L)
        handler.post(DownloadPoller(this, downloadId))
    }

    fun installApk(file: File) {
        val activity = activity
        try {
            val uri = FileProvider.getUriForFile(
                activity, "${activity.packageName}.fileprovider", file)
            activity.startActivity(Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
            showFailure("no package installer")
        } catch (e: RuntimeException) {
            showFailure("install: ${e.javaClass.simpleName}")
        }
    }

    /** The download is finished: the bar snaps full and one tap installs. */
    fun showReadyToInstall(file: File) {
        val install = { installApk(file) }
        with(views) {
            progress.visibility = View.VISIBLE
            progress.isIndeterminate = false
            progress.max = 1
            progress.progress = 1
            status.setText(R.string.update_progress_ready)
            actionView.setText(R.string.update_install)
            actionView.isEnabled = true
            actionView.setOnClickListener { install() }
            dismiss.visibility = View.GONE
        }
        installApk(file)
    }

    fun showFailure(reason: String) {
        downloading = false
        handler.removeCallbacksAndMessages(null)
        Log.w("UpdateFlow", "update download failed: $reason")
        val policy = policy ?: return
        val retryUrl = policy.apkUrl?.trim()?.takeIf { UrlUtils.isValidUrl(it) }
        val retry = { startUpdate(policy) }
        val openInBrowser = retryUrl?.let { url ->
            { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        with(views) {
            progress.visibility = View.INVISIBLE
            status.setText(R.string.update_progress_failed)
            actionView.setText(R.string.update_retry)
            actionView.isEnabled = true
            actionView.setOnClickListener { retry() }
            dismiss.visibility = if (openInBrowser == null) View.GONE else View.VISIBLE
            dismiss.setOnClickListener { openInBrowser?.invoke() }
        }
    }

    /** The DownloadManager row of the download, or null when it is gone or unreadable. */
    fun queryDownload(downloadId: Long): DownloadRecord? = try {
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (!cursor.moveToFirst()) {
                null
            } else {
                DownloadRecord(
                    cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("reason")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("total_size")),
                )
            }
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        /** DownloadManager statuses of a download that is still under way. */
        @JvmField
        val RETRYABLE_STATUSES = setOf(
            DownloadManager.STATUS_PENDING,
            DownloadManager.STATUS_RUNNING,
            DownloadManager.STATUS_PAUSED,
        )

        /** Name of a staged update APK; group 1 is its version code. */
        val APK_FILE_NAME = Regex("update-(\\d+)\\.apk")
    }
}
