// Stand-in for a shrunk name of kotlin.collections.CollectionsKt: J is collectionSizeOrDefault.
package F1;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    public static int J(Iterable items, int orDefault) {
        return CollectionsKt.collectionSizeOrDefault(items, orDefault);
    }
}
