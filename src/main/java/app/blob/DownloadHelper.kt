package app.blob

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.files.FileNames.sanitize
import app.webshell.UrlResolver
import com.dorviria.classeh.MainActivity

/**
 * Auxiliar de downloads da [MainActivity]: deduz nomes de arquivo e expõe o [DownloadManager] do sistema.
 */
internal class DownloadHelper(private val activity: MainActivity) {
    /**
     * [DownloadManager] obtido do serviço de sistema da atividade.
     */
    val downloadManager: DownloadManager
        get() = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    companion object {
        // Tipos MIME genéricos, que não dizem qual é o conteúdo real do arquivo.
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
         * Converte [mime] em extensão: usa o subtipo (com apelidos para jpeg, svg+xml e x-png) quando ele tem
         * de 2 a 5 caracteres; caso contrário devolve [fallback].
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
         * Deduz o nome do arquivo a partir do `Content-Disposition`, do último segmento da URL ou do MIME,
         * garantindo a extensão `.apk` quando o download é um APK.
         */
        internal fun guessFileName(url: String, disposition: String?, mime: String?): String {
            // Download de APK passa a usar o MIME de pacote Android.
            val isApkVal = UrlResolver.isApkDownload(url, mime)
            // Because of the APK override, the MIME path below produces the package type's subtype
            // rather than the server's type.
            val finalMime: String? = if (isApkVal) "application/vnd.android.package-archive" else mime

            // 1) Nome por `Content-Disposition: filename=...`. Aceita aspas duplas, simples ou sem aspas;
            // o valor não é decodificado.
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

            // 2) Nome a partir do último segmento da URL, quando a extensão tem de 2 a 5 letras ou dígitos.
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

            // 3) Extensão deduzida pelo MIME; a base vem do último segmento ou de um carimbo de tempo.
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
         * Garante a extensão `.apk` em nomes de downloads de APK que ainda não a têm, trocando a última
         * extensão.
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
