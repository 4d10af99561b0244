// Stand-in for a shrunk name of kotlin.text.StringsKt: hands on to it.
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }
}
