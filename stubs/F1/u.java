// Stand-in for a shrunk name of kotlin.collections.EmptyMap: b is emptyMap().
package F1;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class u {
    public static final Map b = MapsKt.emptyMap();
}
