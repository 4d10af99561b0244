// Stand-in for a shrunk name of kotlin.collections.EmptyList: b is its INSTANCE (emptyList()).
package F1;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class t_2 {
    public static final List b = CollectionsKt.emptyList();
}
