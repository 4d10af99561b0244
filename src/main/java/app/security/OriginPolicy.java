package app.security;

import android.net.Uri;

import java.util.Collection;

import kotlin.jvm.functions.Function0;

/**
 * The one origin allow-list of the JavaScript interfaces: a page may call them only when it is
 * http(s) on one of the hosts of the configured start page (read on every check, so a config read
 * later still counts).
 */
public final class OriginPolicy {
    public final Function0<? extends Collection<String>> hosts;

    public OriginPolicy(Function0<? extends Collection<String>> hosts) {
        this.hosts = hosts;
    }

    public final boolean isAllowed(String url) {
        // Without a URL, nothing is allowed.
        if (url == null) return false;
        // Surrounding spaces are trimmed before the scheme and host are read.
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Other schemes and URLs without a host never pass.
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) return false;
        for (String allowed : hosts.invoke()) {
            // The host must match exactly, ignoring case; a subdomain of an allowed host does not
            // pass.
            if (host.equalsIgnoreCase(allowed)) return true;
        }
        return false;
    }
}
