package app.webshell;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Every navigation is handed to ShellChromeClient.routeNavigation.
 */
public final class AppWebViewClient extends WebViewClient {
    public final BooleanRef destroyed;
    public final ShellWebController owner;
    public final WebView webView;

    public AppWebViewClient(BooleanRef navigationState, ShellWebController shellWebController, WebView webView) {
        this.destroyed = navigationState;
        this.owner = shellWebController;
        this.webView = webView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(webView, "v");
        Intrinsics.checkNotNullParameter(str, "url");
        // Page starts are routed too, so loads that skip shouldOverrideUrlLoading, such as those
        // started by loadUrl, still reach the router.
        ShellChromeClient.routePopupUrl(this.destroyed, this.owner, this.webView, str);
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        Intrinsics.checkNotNullParameter(webView, "v");
        Intrinsics.checkNotNullParameter(renderProcessGoneDetail, "detail");
        BooleanRef navigationState = this.destroyed;
        // The shared flag posts the destroy at most once. It is the same flag checked by
        // DownloadCompleteTask type 1.
        if (!navigationState.element) {
            navigationState.element = true;
            // Destroy is posted to the main handler rather than called inside this callback.
            this.owner.mainHandler.post(new WebViewDestroyer(this.webView, 1));
        }
        // Returning true reports the renderer loss as handled, so the app process is not killed
        // with it.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "v");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        ShellChromeClient.routePopupUrl(this.destroyed, this.owner, this.webView, webResourceRequest.getUrl().toString());
        // True cancels the WebView's own load of this URL; the router decides what happens
        // instead.
        return true;
    }
}
