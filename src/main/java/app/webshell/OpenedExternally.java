package app.webshell;

/** Another app was started for the URL. */
public final class OpenedExternally implements ExternalAppAction {
    public static final OpenedExternally INSTANCE = new OpenedExternally();

    /**
     * There is one instance only, so compare by identity or by type.
     */
    private OpenedExternally() {
    }
}
