/*
 * Watches the activity's decor view for an added SplashScreenView. When one is added, it computes
 * system window insets from that view's root into a rect and then removes itself from the decor
 * view. Other added children are ignored, and the listener stays attached until a SplashScreenView
 * arrives.
 */
package app.splash;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.window.SplashScreenView;

import com.dorviria.classeh.MainActivity;

public final class SplashChildListener implements ViewGroup.OnHierarchyChangeListener {
    public final MainActivity activity;

    /**
     * The handler argument is not stored; only the activity is kept, to reach its window's decor
     * view.
     */
    public SplashChildListener(SplashScreenHandler handler, MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        // Only a SplashScreenView starts the work below, and the listener is then cleared from the
        // decor view, so later children are never seen.
        if (child instanceof SplashScreenView) {
            Intrinsics.checkNotNullParameter(child, "child");
            WindowInsets build = new WindowInsets.Builder().build();
            Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
            // The rect is the output argument for computeSystemWindowInsets and starts at the
            // widest integer bounds.
            Rect rect = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
            if ((child.getRootView().computeSystemWindowInsets(build, rect) == build) && !rect.isEmpty()) {
            }
            ((ViewGroup) this.activity.getWindow().getDecorView()).setOnHierarchyChangeListener(null);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
    }
}
