// Stand-in for a shrunk name of androidx.core.splashscreen.SplashScreen$Impl (package-private in the aar),
// written from its callers: condition is splashScreenWaitPredicate, applyTheme is setPostSplashScreenTheme.
package splashcompat;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.splashscreen.R;

import app.splash.SplashPreDrawListener;

import callbacks.TokenCallback;

public class RegexMatchResult {
    public final Activity activity;
    public TokenCallback condition = () -> false;

    public RegexMatchResult(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        applyTheme(activity.getTheme(), new TypedValue());
    }

    /** Holds back drawing of the content view while the condition says keep. */
    public void setKeepOnScreenCondition(TokenCallback keepOnScreenCondition) {
        this.condition = keepOnScreenCondition;
        View contentView = activity.findViewById(android.R.id.content);
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnPreDrawListener(new SplashPreDrawListener(this, contentView, 0));
    }

    /** Switches to the theme's postSplashScreenTheme, when it names one. */
    public final void applyTheme(Resources.Theme currentTheme, TypedValue typedValue) {
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int finalThemeId = typedValue.resourceId;
            if (finalThemeId != 0) {
                activity.setTheme(finalThemeId);
            }
        }
    }
}
