// Stand-in for a shrunk name of androidx.core.view.WindowInsetsCompat: holds one; impl stands for its
// private mImpl.
package insets;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsSnapshot {
    public static final InsetsSnapshot CONSUMED = new InsetsSnapshot(WindowInsetsCompat.CONSUMED);

    public final WindowInsetsCompat insets;
    public final InsetsImpl impl;

    public InsetsSnapshot(WindowInsetsCompat insets) {
        this.insets = insets;
        this.impl = new InsetsImpl(insets);
    }
}
