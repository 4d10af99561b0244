// Stand-in for a shrunk name of androidx.core.splashscreen.SplashScreen$KeepOnScreenCondition; R8 also
// copied that interface to app.splash.KeepOnScreenCondition, so this is both.
package callbacks;

import androidx.core.splashscreen.SplashScreen;

import app.splash.KeepOnScreenCondition;

public interface TokenCallback extends SplashScreen.KeepOnScreenCondition, KeepOnScreenCondition {
}
