// Stand-in for androidx.webkit.WebViewFeature (not served): the plain framework WebView here offers none of
// the optional features.
package androidx.webkit;

public final class WebViewFeature {
    public static final String DOCUMENT_START_SCRIPT = "DOCUMENT_START_SCRIPT";

    public static boolean isFeatureSupported(String feature) {
        // Always false here; the real class asks the WebView provider.
        return false;
    }
}
