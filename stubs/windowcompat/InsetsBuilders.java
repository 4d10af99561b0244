// Stand-in for a shrunk name of android.view.WindowInsets.Builder's constructor: newBuilder is new Builder().
package windowcompat;

import android.view.WindowInsets;

public final class InsetsBuilders {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
