// Stand-in for kotlin.collections.CollectionsKt___CollectionsKt (joinToString$default): hands on to the facade.
package F1;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionsKt___CollectionsKt {
    /** Bits 2, 4, 8, 16 and 32 of defaults leave prefix, postfix, limit, truncated and transform at their defaults. */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, (defaults & 2) != 0 ? "" : prefix, (defaults & 4) != 0 ? "" : postfix,
                -1, "...", (defaults & 32) != 0 ? null : transform);
    }
}
