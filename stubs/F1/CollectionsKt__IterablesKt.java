// Stand-in for kotlin.collections.CollectionsKt__IterablesKt (package-private part): hands on to the facade.
package F1;

import kotlin.collections.CollectionsKt;

public final class CollectionsKt__IterablesKt {
    public static int collectionSizeOrDefault(Iterable<?> items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
