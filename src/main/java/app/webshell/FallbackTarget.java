/*
 * Carries the http(s) browser_fallback_url that MediaSaveTarget.resolveExternalUrl returns when no
 * external app was started for an intent: URL.
 */
package app.webshell;

import androidx.annotation.NonNull;

import java.util.Objects;

/** A browser_fallback_url was present we can load. */
public final class FallbackTarget implements ExternalAppAction {
    public final String url;

    public FallbackTarget(@NonNull String url) {
        this.url = url;
    }

    /**
     * Equality and hash depend on url alone, so two targets with the same fallback URL are
     * interchangeable.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FallbackTarget)) return false;
        FallbackTarget that = (FallbackTarget) o;
        return Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return "Fallback(url=" + url + ")";
    }
}
