// Stand-in for androidx.webkit's internal API 26 helper (not served): hands on to the framework call.
package compat;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class WebViewUpdateServiceAccess {
    public static PackageInfo lookup() {
        return WebView.getCurrentWebViewPackage();
    }
}
