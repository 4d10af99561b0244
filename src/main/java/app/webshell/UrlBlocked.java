package app.webshell;

/** The intent: URL points at a file and is never handed to another app. */
public final class UrlBlocked extends UrlTarget {
    /**
     * The one shared instance; the private constructor keeps it the only one, so a reference
     * comparison is enough.
     */
    public static final UrlBlocked INSTANCE = new UrlBlocked();

    private UrlBlocked() {
    }
}
