// Stand-in for a shrunk name of okhttp3.internal.platform.Platform.Companion: f is isAndroid().
package y0;

import okhttp3.internal.platform.Platform;

public final class g_2 {
    public static boolean f() {
        return Platform.Companion.isAndroid();
    }
}
