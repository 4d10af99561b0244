// Stand-in for a shrunk name merged from several classes (see NAMES.md a.a_2); as a type it is okhttp3.RequestBody.
package a;

public class a_2 {
    /** The app's file-name sanitiser (app.config.FeatureFlags.sanitize). */
    public static String A(String name) {
        return app.config.FeatureFlags.sanitize(name);
    }

    public static java.util.List t(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** kotlin.io.FilesKt.readText(file) in UTF-8. */
    public static String z(java.io.File file) {
        return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
    }

    /** kotlin.io.FilesKt.writeTextImpl(stream, text, charset). */
    public static void E(java.io.OutputStream stream, String text, java.nio.charset.Charset charset) {
        kotlin.io.FilesKt.writeTextImpl(stream, text, charset);
    }
}
