/*
 * Routes a URL to a UrlType by its scheme. Only http and https are then checked further, and they
 * become DOWNLOAD when the MIME type or the path marks an APK.
 */
package app.webshell;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlResolver {

    public static UrlType resolve(String url, String mimeType) {
        Intrinsics.checkNotNullParameter(url, "url");
        String scheme = UrlUtils.scheme(url);
        UrlType urlType = UrlType.IGNORE;
        // A URL without a detectable scheme is ignored, not opened.
        if (scheme == null) {
            return urlType;
        }
        // Each case matches on the hash, then confirms with equals. A hash collision with another
        // scheme falls back to EXTERNAL, as any unknown scheme does.
        switch (scheme.hashCode()) {
            case -1183762788:
                return !scheme.equals("intent") ? UrlType.EXTERNAL : UrlType.INTENT;
            case 3026845:
                return !scheme.equals("blob") ? UrlType.EXTERNAL : UrlType.BLOB;
            case 3076010:
                return !scheme.equals("data") ? UrlType.EXTERNAL : UrlType.IN_APP;
            case 3143036:
                return !scheme.equals("file") ? UrlType.EXTERNAL : UrlType.IGNORE;
            case 3213448:
                if (!scheme.equals("http")) {
                    return UrlType.EXTERNAL;
                }
                break;
            case 92611469:
                return !scheme.equals("about") ? UrlType.EXTERNAL : UrlType.IN_APP;
            case 99617003:
                if (!scheme.equals("https")) {
                    return UrlType.EXTERNAL;
                }
                break;
            case 188995949:
                return !scheme.equals("javascript") ? UrlType.EXTERNAL : UrlType.IGNORE;
            default:
                return UrlType.EXTERNAL;
        }
        // Web links stay in the app unless they point at an APK.
        if (isApkDownload(url, mimeType)) {
            return UrlType.DOWNLOAD;
        }
        return UrlType.IN_APP;
    }

    public static boolean isApkDownload(String url, String mimeType) {
        Intrinsics.checkNotNullParameter(url, "url");
        // The MIME check ignores parameters after ';', surrounding spaces and case, so
        // "Application/vnd.android.package-archive; charset=x" counts.
        if (StringsKt.equals(mimeType != null ? StringsKt.trim(StringsKt.substringBefore(mimeType, ';', mimeType)).toString() : null, "application/vnd.android.package-archive", true)) {
            return true;
        }
        String trimmed = StringsKt.trim(url).toString();
        String host = UrlUtils.host(trimmed);
        String path = "";
        if (host != null) {
            // The path starts after "//" and the host. Example: with host "h" and the text
            // "/app.APK?v=2" after it, path is "/app.APK", which matches ignoring case. A null
            // host leaves path empty and gives false.
            int start = StringsKt.indexOf(trimmed, "//", 0, false) + 2;
            String rest = trimmed.substring(host.length() + start);
            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
            int i = 0;
            // Cut off the query string or fragment.
            while (true) {
                if (i >= rest.length()) {
                    path = rest;
                    break;
                }
                char ch = rest.charAt(i);
                if (ch == '?' || ch == '#') {
                    path = rest.substring(0, i);
                    Intrinsics.checkNotNullExpressionValue(path, "substring(...)");
                    break;
                }
                i++;
            }
        }
        return StringsKt.endsWith(path, ".apk", true);
    }
}
