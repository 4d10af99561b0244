// Stand-in for a shrunk name merged from several classes (see NAMES.md util.CommonUtils): normalize is the
// app's file-name sanitiser (app.config.FeatureFlags.sanitize).
package util;

public final class CommonUtils {
    public static String normalize(String name) {
        return app.config.FeatureFlags.sanitize(name);
    }
}
