// Stand-in for a shrunk name of kotlin.text.StringsKt (StringsJVM part): hands on to it.
package Z1;

import kotlin.text.StringsKt;

public final class q_2 {
    public static boolean Q(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean L(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean M(String first, String second) {
        return StringsKt.equals(first, second, true);
    }
}
