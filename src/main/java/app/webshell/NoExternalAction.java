package app.webshell;

/** No app took the URL and there is no fallback to load. */
public final class NoExternalAction implements ExternalAppAction {
    public static final NoExternalAction INSTANCE = new NoExternalAction();

    /**
     * There is one instance only, so compare by identity or by type.
     */
    private NoExternalAction() {
    }
}
