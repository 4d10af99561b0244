/*
 * Owns one main WebView together with the state its clients share: a main-thread handler, queued
 * scripts, extra headers, the cache choice, and the fullscreen custom view with its saved
 * orientation. configure applies the settings and installs the ShellWebViewClient,
 * ShellChromeClient and download listener created here, all of which work through this controller.
 * ShellChromeClient fills customViewContainer, customViewCallback and savedOrientation when video
 * goes fullscreen, and hideCustomView undoes each of those steps. addDocumentStartScript registers
 * a script natively where supported and otherwise queues it in pendingScripts.
 */
package app.webshell

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.dorviria.classeh.MainActivity
import java.util.LinkedHashMap

class ShellWebController(
    @JvmField val activity: MainActivity,
    @JvmField var webView: WebView,
    @JvmField val host: MainActivity,
) {
    /**
     * This handler is bound to the main looper and is used to post work, such as popup timeouts
     * and view teardown, onto the UI thread.
     */
    @JvmField val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField val pendingScripts: ArrayList<String> = ArrayList()
    @JvmField val pendingCallbacks: ArrayList<String> = ArrayList()
    @JvmField val extraHeaders: LinkedHashMap<String, Any> = LinkedHashMap()
    @JvmField var cacheEnabled: Boolean = true
    @JvmField var savedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    @JvmField val webViewClient: ShellWebViewClient = ShellWebViewClient(this)
    @JvmField val chromeClient: ShellChromeClient = ShellChromeClient(this)
    /**
     * Being volatile, a write made on one thread is visible to reads on any other thread.
     */
    @JvmField @Volatile var currentUrl: String? = null
    @JvmField var customViewContainer: FrameLayout? = null
    @JvmField var customViewCallback: WebChromeClient.CustomViewCallback? = null

    fun hideCustomView() {
        // Nothing happens when no custom view is shown. Clearing the field before the rest means a
        // repeated call returns early.
        val container = customViewContainer ?: return
        customViewContainer = null
        (activity.window.decorView as ViewGroup).removeView(container)
        // These steps undo onShowCustomView: the bars come back, the orientation is restored,
        // keep-screen-on is cleared, WebView is told the view is hidden, and the callback is
        // dropped.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
        activity.requestedOrientation = savedOrientation
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    fun addDocumentStartScript(script: String) {
        // Where the feature exists, the script is registered for every origin through the "*"
        // rule. If that call throws, the script falls back to the queue below.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            try {
                WebViewCompat.addDocumentStartJavaScript(webView, script, setOf("*"))
                return
            } catch (t: RuntimeException) {
                Log.w("WebShell", "addDocumentStartJavaScript failed; evaluating at page start instead", t)
            }
        }
        pendingScripts.add(script)
    }

    @SuppressLint("SetJavaScriptEnabled", "MissingPermission")
    fun configure(cache: Boolean) {
        val settings = webView.settings
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setDatabaseEnabled(true)
        settings.setMediaPlaybackRequiresUserGesture(false)
        settings.setSupportZoom(false)
        settings.setOffscreenPreRaster(false)
        settings.setLoadsImagesAutomatically(true)
        settings.setAllowFileAccess(false)
        settings.setAllowContentAccess(true)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        // Together with setSupportMultipleWindows, this lets pages open new windows, which then
        // reach ShellChromeClient.onCreateWindow.
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setSupportMultipleWindows(true)
        settings.setUseWideViewPort(false)
        settings.setLoadWithOverviewMode(false)
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        // The remaining settings apply only from API 26 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WebSettingsApi26.configure(settings)
        cacheEnabled = cache
        // With caching off, LOAD_NO_CACHE is used, so pages always come from the network.
        webView.settings.setCacheMode(if (cache) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE)
        // A hardware layer is used, and overscroll effects are turned off.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(chromeClient)
        webView.setDownloadListener(ShellDownloadListener(this))
    }
}
