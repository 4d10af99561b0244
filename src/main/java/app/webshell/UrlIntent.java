package app.webshell;

/** The URL to check for a handler: the hardened intent as an intent: URI, or its browser fallback. */
public final class UrlIntent extends UrlTarget {
    public final String url;

    public UrlIntent(String url) {
        this.url = url;
    }

    /**
     * Equal by url alone. url must not be null, because equals and hashCode both dereference it.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof UrlIntent && ((UrlIntent) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return "UrlIntent(url=" + url + ")";
    }
}
