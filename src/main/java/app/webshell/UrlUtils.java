package app.webshell;

import java.util.Locale;

import kotlin.text.Regex;

/** Small URL helpers: the scheme and host of a URL as the shell compares them. */
public final class UrlUtils {

    /** scheme://host[:port][/path][?query][#fragment] */
    public static final Regex urlPattern = new Regex("^([A-Za-z][A-Za-z0-9+.-]*)://([^/?#:@\\s]+)(:\\d+)?([/?#]\\S*)?$");

    /** The lower-case scheme, or null when the text has none. */
    public static String scheme(String url) {
        String text = url.trim();
        int colon = text.indexOf(':');
        // No colon, or a colon at index 0 (":x"), leaves no scheme.
        if (colon <= 0) {
            return null;
        }
        String scheme = text.substring(0, colon);
        // The first char must be a letter, later ones letters, digits, '+', '.' or '-'. For
        // example "Mailto:x" gives "mailto" and "1a:x" gives null.
        if (!Character.isLetter(scheme.charAt(0))) {
            return null;
        }
        for (int i = 1; i < scheme.length(); i++) {
            char c = scheme.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '+' && c != '.' && c != '-') {
                return null;
            }
        }
        return scheme.toLowerCase(Locale.ROOT);
    }

    public static String getScheme(String url) {
        return scheme(url);
    }

    /** The host as written after "//", without port, or null when there is none. */
    public static String host(String url) {
        int start = url.indexOf("//");
        if (start < 0 || scheme(url) == null) {
            return null;
        }
        start += 2;
        int end = start;
        while (end < url.length() && "/?#:".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return end > start ? url.substring(start, end) : null;
    }

    public static boolean isHttpUrl(String url) {
        String scheme = scheme(url);
        // The text is trimmed first, because host() does not trim, and trailing white space after
        // a path-less host would become part of it.
        return ("http".equals(scheme) || "https".equals(scheme)) && host(url.trim()) != null;
    }

    /** An http(s) URL with a host and no white space in it. */
    public static boolean isValid(String url) {
        // isHttpUrl alone still lets through '@' in the host and spaces after it; the pattern
        // turns those away.
        return url != null && isHttpUrl(url) && urlPattern.matches(url.trim());
    }

    public static boolean isValidUrl(String url) {
        return isValid(url);
    }

    /** For comparing two URLs: no fragment, no trailing slash, lower-case scheme and host. */
    public static String normalize(String url) {
        String text = url.trim();
        int hash = text.indexOf('#');
        if (hash >= 0) {
            text = text.substring(0, hash);
        }
        while (text.endsWith("/")) {
            text = text.substring(0, text.length() - 1);
        }
        String host = host(text);
        if (host != null) {
            int at = text.indexOf("//") + 2;
            // Only the scheme, "//" and host are lower-cased; port, path and query keep their
            // case.
            text = text.substring(0, at).toLowerCase(Locale.ROOT) + host.toLowerCase(Locale.ROOT) + text.substring(at + host.length());
        }
        return text;
    }
}
