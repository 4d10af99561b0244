/*
 * Holds back the first frames of a view behind a keep-on-screen check. Each pre-draw pass asks the
 * owner's wait predicate and cancels the draw while it says keep. Once it says release, the
 * listener removes itself from the container's observer and lets that frame draw, so the predicate
 * is not asked again.
 */
package app.splash;

import splashcompat.SplashScreenImpl;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds back drawing while the owner's splashScreenWaitPredicate says keep. Both branches behave the
 * same and differ only in how `owner` is cast.
 */
public final class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * 0 reads the predicate through the base owner type. Any other value first casts owner to
     * SplashScreenHandler, which passes 1.
     */
    public final int type;
    public final SplashScreenImpl owner;
    public final View container;

    public SplashPreDrawListener(SplashScreenImpl owner, View container, int type) {
        this.type = type;
        this.owner = owner;
        this.container = container;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.type) {
            case 0:
                boolean shouldKeepOnScreen = this.owner.splashScreenWaitPredicate.shouldKeepOnScreen();
                if (shouldKeepOnScreen) {
                    // A cancelled draw leads to another traversal, so this check runs again before
                    // the next frame until the predicate releases.
                    return false;
                }
                this.container.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            default:
                // When type is non-zero, an owner that is not a SplashScreenHandler fails here
                // with ClassCastException.
                boolean shouldKeepOnScreen2 = ((SplashScreenHandler) this.owner).splashScreenWaitPredicate.shouldKeepOnScreen();
                if (shouldKeepOnScreen2) {
                    return false;
                }
                this.container.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
        }
    }
}
