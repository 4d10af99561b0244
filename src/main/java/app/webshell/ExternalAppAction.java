package app.webshell;

/** What came of handing an intent: URL to another app. */
public interface ExternalAppAction {
}
