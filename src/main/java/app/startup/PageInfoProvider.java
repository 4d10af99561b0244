package app.startup;

import app.webshell.ShellWebController;

/**
 * The URL of the page now shown, as the shell's WebView client last saw it start (null before the
 * first page and right after the renderer died). Safe to read from the JavaBridge thread.
 */
public final class PageInfoProvider {
    public final ShellWebController shell;

    public PageInfoProvider(ShellWebController shell) {
        this.shell = shell;
    }

    public final String get() {
        // A plain field read with no hop to the main thread; the value may be null.
        return shell.currentUrl;
    }
}
