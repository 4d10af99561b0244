// Stand-in for a shrunk name merged from several classes (see NAMES.md util.CommonUtils): normalize is the
// app's file-name sanitiser (app.config.FeatureFlags.sanitize); freezeList is kotlin's CollectionsKt.build.
package util;

public final class CommonUtils {
    public static String normalize(String name) {
        return app.config.FeatureFlags.sanitize(name);
    }

    /** kotlin.collections.CollectionsKt.build(list) (the end of buildList { }). */
    public static collections.GrowableList freezeList(collections.GrowableList builder) {
        return new collections.GrowableList(kotlin.collections.CollectionsKt.build(builder.list));
    }
}
