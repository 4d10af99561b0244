package app.webshell;

/** Outcome of a recovery decision after the WebView renderer process is gone. */
public enum RenderRecoveryAction {
    NOTHING,
    WAIT,
    RELOAD,
    SHOW_ERROR,
    SHOW_WEBVIEW_OUTDATED
}
