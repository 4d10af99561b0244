// Stand-in for a shrunk name of kotlin.text.StringsKt: hands on to it.
package Z1;

import kotlin.text.StringsKt;

public final class i {
    public static boolean Z(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean S(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static CharSequence m0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String i0(String text, char delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    public static String g0(String text, char delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    public static String j0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String k0(String text) {
        return StringsKt.substringBeforeLast(text, '.', text);
    }

    public static String l0(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static int X(CharSequence text, String other, int startIndex, int defaults) {
        return StringsKt.indexOf(text, other, startIndex, false);
    }
}
