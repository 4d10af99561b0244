/*
 * Sends every page start and every link navigation in a WebView to ShellChromeClient.routePopupUrl
 * instead of loading it in place. It also destroys the WebView when its renderer process dies. The
 * BooleanRef records that destruction has started, so the crash path posts it once, and the same
 * flag is passed to the routing helper.
 */
package app.webshell;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class AppWebViewClient extends WebViewClient {
    /**
     * Passed in by the creator and set to true here once destruction is posted; it is checked so
     * destruction is posted only once.
     */
    public final BooleanRef destroyed;
    public final ShellWebController owner;
    public final WebView webView;

    public AppWebViewClient(BooleanRef destroyed, ShellWebController owner, WebView webView) {
        this.destroyed = destroyed;
        this.owner = owner;
        this.webView = webView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(url, "url");
        ShellChromeClient.routePopupUrl(this.destroyed, this.owner, this.webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(detail, "detail");
        BooleanRef navigationState = this.destroyed;
        if (!navigationState.element) {
            navigationState.element = true;
            // Destruction is posted to the owner's main handler, so it runs on that handler's
            // thread after this callback returns; type 1 destroys without stopLoading.
            this.owner.mainHandler.post(new WebViewDestroyer(this.webView, 1));
        }
        // Returning true tells the WebView that the app handled the renderer crash, so the app
        // process is not killed with it.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(request, "request");
        ShellChromeClient.routePopupUrl(this.destroyed, this.owner, this.webView, request.getUrl().toString());
        // Returning true cancels the WebView's own load, so the URL goes only to routePopupUrl.
        return true;
    }
}
