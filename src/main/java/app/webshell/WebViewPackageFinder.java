/*
 * Finds the PackageInfo of the active WebView provider. It tries the platform API first, then asks
 * the hidden WebViewUpdateService for the package name through reflection and looks that name up
 * with PackageManager. Every failure path, including errors thrown by any step, returns null, so
 * callers only need a null check.
 */
package app.webshell;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.webkit.internal.ApiHelperForO;

import java.lang.reflect.InvocationTargetException;

import kotlin.text.Regex;

/** Locates the installed WebView provider package. */
public abstract class WebViewPackageFinder {
    /**
     * Matches a version such as 120.0.6099.230 and captures its major number, 120.
     * chromeVersionPattern captures 120 from a user agent containing Chrome/120.
     */
    public static final Regex buildVersionPattern = new Regex("^(\\d+)\\.0\\.\\d{4,}\\.\\d+");
    public static final Regex chromeVersionPattern = new Regex("\\bChrome/(\\d+)\\.");

    /** Returns the WebView provider PackageInfo, or null when none can be located. */
    @Nullable
    public static PackageInfo getWebViewPackage(@NonNull Context context) {
        try {
            PackageInfo current = ApiHelperForO.getCurrentWebViewPackage();
            if (current != null) {
                return current;
            }
            // Otherwise ask the hidden WebViewUpdateService for the provider's package name.
            String packageName;
            try {
                // The method is static, so invoke gets a null receiver. Any reflection failure
                // ends the search with null.
                packageName = (String) Class.forName("android.webkit.WebViewUpdateService")
                        .getMethod("getCurrentWebViewPackageName").invoke(null);
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                     | NoSuchMethodException e) {
                return null;
            }
            if (packageName == null) {
                return null;
            }
            PackageManager pm = context.getPackageManager();
            try {
                return pm.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
                return null;
            }
        } catch (Throwable t) {
            return null;
        }
    }
}
