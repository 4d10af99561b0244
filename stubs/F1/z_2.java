// Stand-in for a shrunk name of kotlin.collections.MapsKt: hands on to it (J is toMutableMap).
package F1;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class z_2 {
    /** getValue(map, key). */
    public static Object C(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }

    public static Map J(Map map) {
        return MapsKt.toMutableMap(map);
    }
}
