package app.webshell;

public final class UrlResolver {

    /**
     * A missing scheme gives IGNORE and any unlisted scheme gives EXTERNAL. Each case re-checks
     * equals because another scheme can share the hash code, and such a scheme also gives
     * EXTERNAL. Only http and https fall through to the APK check.
     */
    public static UrlType resolve(String url, String mimeType) {
        S1.g_2.e(url, "url");
        String scheme = UrlUtils.scheme(url);
        UrlType urlType = UrlType.IGNORE;
        if (scheme == null) {
            return urlType;
        }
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

    /**
     * True when mimeType names the APK type or the URL path ends in ".apk". Without a host the
     * path stays "", so only mimeType can match.
     */
    public static boolean isApkDownload(String url, String mimeType) {
        S1.g_2.e(url, "url");
        if (Z1.q_2.M(mimeType != null ? Z1.i.m0(Z1.i.j0(mimeType, ';')).toString() : null, "application/vnd.android.package-archive")) {
            return true;
        }
        Z1.g_2 pattern = UrlUtils.urlPattern;
        String trimmed = Z1.i.m0(url).toString();
        String host = UrlUtils.host(trimmed);
        String path = "";
        if (host != null) {
            int start = Z1.i.X(trimmed, "//", 0, 6) + 2;
            String rest = trimmed.substring(host.length() + start);
            S1.g_2.d(rest, "substring(...)");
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
                    S1.g_2.d(path, "substring(...)");
                    break;
                }
                i++;
            }
        }
        return Z1.q_2.L(path, ".apk", true);
    }
}
