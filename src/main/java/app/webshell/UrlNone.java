package app.webshell;

/** The intent: URL could not be read, so there is nothing to check. */
public final class UrlNone extends UrlTarget {
    /**
     * The one shared instance; the private constructor makes a reference comparison enough.
     */
    public static final UrlNone INSTANCE = new UrlNone();

    private UrlNone() {
    }
}
