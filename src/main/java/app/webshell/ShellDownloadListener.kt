package app.webshell

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import app.blob.DownloadHelper

/**
 * The WebView's download listener. An http(s) download becomes a DownloadManager request into the
 * public Downloads folder, named by [DownloadHelper.guessFileName]; intent: and other apps' schemes
 * go out like links; blob: URLs are saved by the page itself through the BlobDownloader interface,
 * and data:, javascript: and file: URLs are not downloaded.
 */
class ShellDownloadListener(private val shell: ShellWebController) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        val activity = shell.host
        when (UrlResolver.resolve(url, mimetype)) {
            // Only http(s) goes to DownloadManager; a download in any other scheme is dropped
            // here.
            UrlType.IN_APP, UrlType.DOWNLOAD -> if (UrlUtils.isHttpUrl(url)) {
                // The same name serves as the notification title and as the file name in
                // Downloads.
                val name = DownloadHelper.guessFileName(url, contentDisposition, mimetype)
                val request = DownloadManager.Request(Uri.parse(url))
                    .setMimeType(mimetype)
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
                // The page's session goes with the request, so downloads behind a login work.
                CookieManager.getInstance().getCookie(url)?.let { request.addRequestHeader("Cookie", it) }
                // The WebView's user agent goes along, so the server answers as it would answer
                // the page.
                if (userAgent != null) request.addRequestHeader("User-Agent", userAgent)
                // Below API 29 a public destination needs WRITE_EXTERNAL_STORAGE, else enqueue throws.
                try {
                    DownloadHelper(activity).downloadManager.enqueue(request)
                } catch (e: RuntimeException) {
                    // Any RuntimeException from enqueue goes to handleSavedFile under the same
                    // name and is not rethrown to the WebView.
                    activity.handleSavedFile(name)
                }
            }
            // intent: and other apps' schemes are opened outside the shell, like links.
            UrlType.INTENT, UrlType.EXTERNAL -> activity.openExternally(url)
            else -> Unit
        }
    }
}
