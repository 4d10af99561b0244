package app.webshell;

/** What an intent: URL comes to for the can-open check (see MediaSaveTarget.resolve). */
public abstract class UrlTarget {
    /**
     * Package-private, so only classes in app.webshell can extend this type.
     */
    UrlTarget() {
    }
}
