package app.webshell;

import android.webkit.WebSettings;

/** WebView settings that exist from API 26 on. */
public final class WebSettingsApi26 {
    /**
     * Call this only on API 26 or later, because setSafeBrowsingEnabled does not exist below that.
     */
    public static void configure(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }
}
