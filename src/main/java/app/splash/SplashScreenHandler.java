/*
 * Sets up the splash for MainActivity. install passes the activity theme to
 * setPostSplashScreenTheme and hooks the decor view so that an added SplashScreenView is caught.
 * setKeepOnScreenCondition stores the wait predicate and attaches a pre-draw listener to the
 * content view that holds drawing until the predicate releases. Calling it again swaps the
 * predicate and replaces the earlier listener instead of adding a second one.
 */
package app.splash;

import splashcompat.SplashScreenImpl;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.splashscreen.SplashScreen;

import com.dorviria.classeh.MainActivity;

public final class SplashScreenHandler extends SplashScreenImpl {
    /**
     * Kept so that a later setKeepOnScreenCondition can remove the earlier listener; it is null
     * until the first call.
     */
    public SplashPreDrawListener preDrawListener;
    public final SplashChildListener hierarchyListener;

    public SplashScreenHandler(MainActivity activity) {
        super(activity);
        this.hierarchyListener = new SplashChildListener(this, activity);
    }

    @Override // splashcompat.SplashScreenImpl
    public final void install() {
        MainActivity mainActivity = (MainActivity) this.activity;
        Resources.Theme theme = mainActivity.getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "activity.theme");
        setPostSplashScreenTheme(theme, new TypedValue());
        ((ViewGroup) mainActivity.getWindow().getDecorView()).setOnHierarchyChangeListener(this.hierarchyListener);
    }

    @Override // splashcompat.SplashScreenImpl
    public final void setKeepOnScreenCondition(SplashScreen.KeepOnScreenCondition keepOnScreenCondition) {
        // Stored before the listener is created, because each pre-draw reads
        // `splashScreenWaitPredicate` from this handler.
        this.splashScreenWaitPredicate = keepOnScreenCondition;
        View contentView = ((MainActivity) this.activity).findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
        SplashPreDrawListener oldListener = this.preDrawListener;
        // isAlive is checked because a dead observer throws IllegalStateException on removal; in
        // that case the old listener is simply replaced.
        if (oldListener != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(oldListener);
        }
        // Type 1 makes the listener cast its owner back to this handler, so it reads the predicate
        // stored above.
        this.preDrawListener = new SplashPreDrawListener(this, contentView, 1);
        viewTreeObserver.addOnPreDrawListener(this.preDrawListener);
    }
}
