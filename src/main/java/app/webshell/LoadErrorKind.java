package app.webshell;

/** Which error UI the load-failure screen should present. */
public enum LoadErrorKind {
    OFFLINE,
    /**
     * Also shown when renderer recovery passes its limit in the recovery window.
     */
    LOAD_FAILED,
    NOT_CONFIGURED,
    WEBVIEW_OUTDATED
}
