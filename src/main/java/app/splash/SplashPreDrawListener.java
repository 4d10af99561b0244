package app.splash;

import splashcompat.RegexMatchResult;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds back drawing while the owner's condition says keep. Both branches behave the same and
 * differ only in how `owner` is cast.
 */
public final class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int type;
    public final RegexMatchResult owner;
    public final View container;

    public SplashPreDrawListener(RegexMatchResult regexMatchResult, View view, int i) {
        this.type = i;
        this.owner = regexMatchResult;
        this.container = view;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.type) {
            case 0:
                boolean shouldKeepOnScreen = ((KeepOnScreenCondition) this.owner.condition).shouldKeepOnScreen();
                if (shouldKeepOnScreen) {
                    // Returning false cancels this draw pass. The listener stays registered, so
                    // the condition is asked again on the next pass.
                    return false;
                }
                // Once the condition clears, the listener removes itself so later frames skip the
                // check. Returning true lets this frame draw.
                this.container.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            default:
                boolean shouldKeepOnScreen2 = ((KeepOnScreenCondition) ((SplashScreenHandler) this.owner).condition).shouldKeepOnScreen();
                if (shouldKeepOnScreen2) {
                    return false;
                }
                this.container.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
        }
    }
}
