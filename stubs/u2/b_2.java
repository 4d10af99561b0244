// Stand-in for a shrunk name of okhttp3.internal.Util: b is checkDuration("timeout", seconds, SECONDS).
package u2;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class b_2 {
    public static int b(long seconds) {
        return Util.checkDuration("timeout", seconds, TimeUnit.SECONDS);
    }
}
