// Stand-in for a shrunk name of androidx.core.view.WindowInsetsCompat$Impl (package-private): hands
// getInsets on to the WindowInsetsCompat.
package insets;

import androidx.core.view.WindowInsetsCompat;

import graphics.InsetValues;

public final class InsetsImpl {
    private final WindowInsetsCompat insets;

    public InsetsImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public InsetValues getInsets(int typeMask) {
        return new InsetValues(insets.getInsets(typeMask));
    }
}
