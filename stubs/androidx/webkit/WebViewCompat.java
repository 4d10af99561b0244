// Stand-in for androidx.webkit.WebViewCompat (not served): document-start scripts need the WebView
// provider's support, which the plain framework WebView here lacks.
package androidx.webkit;

import android.webkit.WebView;
import java.util.Set;

public final class WebViewCompat {
    public static void addDocumentStartJavaScript(WebView webView, String script, Set<String> allowedOriginRules) {
        throw new UnsupportedOperationException("DOCUMENT_START_SCRIPT is not supported");
    }
}
