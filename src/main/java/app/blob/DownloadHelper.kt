package app.blob

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.files.FileNames.sanitize
import app.webshell.UrlResolver
import com.dorviria.classeh.MainActivity

/**
 * Download helper of [MainActivity]: works out file names and exposes the system [DownloadManager].
 */
internal class DownloadHelper(private val activity: MainActivity) {
    /**
     * [DownloadManager] taken from the activity's system service.
     */
    val downloadManager: DownloadManager
        get() = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    companion object {
        // Generic MIME types, which do not say what the file really holds.
        @JvmField val octetStreamTypes = setOf(
            "application/octet-stream",
            "binary/octet-stream",
            "application/binary",
            "application/force-download",
            "application/x-download",
            "application/download",
            "application/unknown"
        )

        /**
         * Turns [mime] into an extension: uses the subtype (with aliases for jpeg, svg+xml and x-png) when it has
         * 2 to 5 characters; otherwise returns [fallback].
         */
        internal fun mimeToExtension(mime: String, fallback: String): String {
            // Parameters and surrounding spaces are removed, so "image/png; q=1" yields "png", and
            // a string with no slash gives an empty subtype.
            val sub = mime.substringAfter('/', "").substringBefore(';').trim()
            if (sub.isEmpty()) return fallback
            return when (sub) {
                "jpeg" -> "jpg"
                "svg+xml" -> "svg"
                "x-png" -> "png"
                else -> if (sub.length in 2..5) sub else fallback
            }
        }

        /**
         * Works out the file name from the `Content-Disposition`, the URL's last segment or the MIME type,
         * making sure of the `.apk` extension when the download is an APK.
         */
        internal fun guessFileName(url: String, disposition: String?, mime: String?): String {
            // An APK download switches to the Android package MIME type.
            val isApkVal = UrlResolver.isApkDownload(url, mime)
            // Because of the APK override, the MIME path below produces the package type's subtype
            // rather than the server's type.
            val finalMime: String? = if (isApkVal) "application/vnd.android.package-archive" else mime

            // 1) Name from `Content-Disposition: filename=...`. Takes double, single or no quotes;
            // the value is not decoded.
            if (disposition != null) {
                val m = Regex(
                    "filename[^;=\\n]*=(?:\"([^\"]*)\"|'([^']*)'|([^;\\n]*))",
                    RegexOption.IGNORE_CASE
                ).find(disposition)
                if (m != null) {
                    // Double quotes take precedence over single quotes, which take precedence over
                    // the unquoted form; a quoted empty name falls through to the URL.
                    val raw = (m.groupValues[1].ifEmpty { m.groupValues[2] }
                        .ifEmpty { m.groupValues[3] }).trim()
                    if (raw.isNotEmpty()) return finish(sanitize(raw), isApkVal)
                }
            }

            // 2) Name from the URL's last segment, when its extension has 2 to 5 letters or digits.
            val lastSegment = runCatching {
                // Dropping the query and fragment again protects against segments that still
                // contain them; a parse failure is treated as having no segment.
                Uri.parse(url).lastPathSegment?.substringBefore('?')?.substringBefore('#')
            }.getOrNull()
            if (!lastSegment.isNullOrEmpty() && '.' in lastSegment) {
                // If there is no dot, the whole segment is used, but the check above already
                // requires a dot; "report.pdf" gives "pdf".
                val extension = lastSegment.substringAfterLast('.', lastSegment)
                // Both length and character class limit this to plausible extensions, so
                // "v1.2-beta" is rejected.
                if (extension.length in 2..5 && extension.all { it.isLetterOrDigit() }) {
                    return finish(sanitize(lastSegment), isApkVal)
                }
            }

            // 3) Extension from the MIME type; the base comes from the last segment or a timestamp.
            val ext = when {
                finalMime == null -> "bin"
                finalMime.startsWith("image/") -> mimeToExtension(finalMime, "jpg")
                finalMime.startsWith("video/") -> mimeToExtension(finalMime, "mp4")
                finalMime.startsWith("audio/") -> mimeToExtension(finalMime, "mp3")
                finalMime.startsWith("application/pdf") -> "pdf"
                finalMime.startsWith("application/zip") -> "zip"
                // Substring tests come after the specific prefixes, so "application/pdf" never
                // reaches them.
                finalMime.contains("word") -> "docx"
                finalMime.contains("excel") || finalMime.contains("spreadsheet") -> "xlsx"
                finalMime.contains("powerpoint") || finalMime.contains("presentation") -> "pptx"
                else -> mimeToExtension(finalMime, "bin")
            }
            // This reuses the URL's base name, so "data.x-y" with type "image/png" becomes
            // "data.png".
            val base = lastSegment?.substringBeforeLast('.')
                ?.takeIf { it.isNotEmpty() }
                ?: "file_${System.currentTimeMillis()}"
            return finish(sanitize("$base.$ext"), isApkVal)
        }

        /**
         * Makes sure APK download names that lack the `.apk` extension get it, replacing the last
         * extension.
         */
        private fun finish(name: String, isApk: Boolean): String {
            return if (isApk && !name.endsWith(".apk", ignoreCase = true)) {
                // A name without a dot is kept whole and gets ".apk" appended, so "setup" becomes
                // "setup.apk".
                name.substringBeforeLast('.') + ".apk"
            } else name
        }
    }
}
