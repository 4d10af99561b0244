// Stand-in for androidx.webkit.internal.ApiHelperForO (not served): getCurrentWebViewPackage hands on to
// the framework call.
package androidx.webkit.internal;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class ApiHelperForO {
    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }
}
