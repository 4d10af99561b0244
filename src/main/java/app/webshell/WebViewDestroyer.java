/*
 * A Runnable that tears down a WebView. Type 0 stops any loading and then destroys it, and any
 * other type destroys it directly; AppWebViewClient posts type 1 after a renderer crash.
 */
package app.webshell;

import android.webkit.WebView;

public final class WebViewDestroyer implements Runnable {
    public final int type;
    public final WebView webView;

    public WebViewDestroyer(WebView webView, int type) {
        this.type = type;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.webView.stopLoading();
                this.webView.destroy();
                return;
            default:
                this.webView.destroy();
                return;
        }
    }
}
