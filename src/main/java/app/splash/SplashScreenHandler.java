package app.splash;

import splashcompat.RegexMatchResult;

import callbacks.TokenCallback;

import intrinsics.Intrinsics;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorviria.classeh.MainActivity;

/**
 * Installs the splash theme, watches the decor view for the splash view, and gates drawing on a
 * keep-on-screen condition.
 */
public final class SplashScreenHandler extends RegexMatchResult {
    public SplashPreDrawListener preDrawListener;
    public final SplashChildListener hierarchyListener;

    public SplashScreenHandler(MainActivity activity) {
        super(activity);
        // Created once, so every install attaches the same listener instance.
        this.hierarchyListener = new SplashChildListener(this, activity);
    }

    @Override // splashcompat.RegexMatchResult
    public final void install() {
        MainActivity mainActivity = (MainActivity) this.activity;
        Resources.Theme theme = mainActivity.getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "activity.theme");
        // The theme is applied before the hierarchy listener is attached to the decor view, which
        // then sees the splash view being added.
        applyTheme(theme, new TypedValue());
        ((ViewGroup) mainActivity.getWindow().getDecorView()).setOnHierarchyChangeListener(this.hierarchyListener);
    }

    @Override // splashcompat.RegexMatchResult
    public final void setKeepOnScreenCondition(TokenCallback tokenCallback) {
        // Stored before the listener is created, because each pre-draw reads `condition` from this
        // handler.
        this.condition = tokenCallback;
        View findViewById = ((MainActivity) this.activity).findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = findViewById.getViewTreeObserver();
        SplashPreDrawListener splashPreDrawListener = this.preDrawListener;
        // Calling remove on a dead observer throws, hence the isAlive check. Replacing the old
        // listener keeps at most one from this handler registered.
        if (splashPreDrawListener != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(splashPreDrawListener);
        }
        // Type 1 selects the branch that casts its owner to SplashScreenHandler.
        this.preDrawListener = new SplashPreDrawListener(this, findViewById, 1);
        viewTreeObserver.addOnPreDrawListener(this.preDrawListener);
    }
}
