// Stand-in for a shrunk name of kotlin.text.StringsKt: isNullOrEmpty is inline-only there, so written out.
package strings;

public final class StringUtils {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
