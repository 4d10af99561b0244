// Stand-in for androidx.core.splashscreen.SplashScreen$Impl (package-private in the aar), written from
// its callers: splashScreenWaitPredicate, install, setKeepOnScreenCondition and setPostSplashScreenTheme
// as there.
package splashcompat;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.splashscreen.R;
import androidx.core.splashscreen.SplashScreen;

import app.splash.SplashPreDrawListener;

public class SplashScreenImpl {
    public final Activity activity;
    public SplashScreen.KeepOnScreenCondition splashScreenWaitPredicate = () -> false;

    public SplashScreenImpl(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        // Only switches theme; the library's install also reads the splash background and icon
        // attributes.
        setPostSplashScreenTheme(activity.getTheme(), new TypedValue());
    }

    /** Holds back drawing of the content view while the condition says keep. */
    public void setKeepOnScreenCondition(SplashScreen.KeepOnScreenCondition keepOnScreenCondition) {
        this.splashScreenWaitPredicate = keepOnScreenCondition;
        View contentView = activity.findViewById(android.R.id.content);
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnPreDrawListener(new SplashPreDrawListener(this, contentView, 0));
    }

    /** Switches to the theme's postSplashScreenTheme, when it names one. */
    public final void setPostSplashScreenTheme(Resources.Theme currentTheme, TypedValue typedValue) {
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int finalThemeId = typedValue.resourceId;
            if (finalThemeId != 0) {
                activity.setTheme(finalThemeId);
            }
        }
    }
}
