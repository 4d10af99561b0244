/*
 * Handles a WebView's browser-chrome events: popup windows, fullscreen video, permission prompts,
 * load progress and file uploads. Each callback reads or writes state on the shared
 * ShellWebController, such as customViewContainer, customViewCallback and savedOrientation, which
 * hideCustomView later restores. A popup gets a short-lived child WebView. routePopupUrl acts on a
 * popup's first real URL, using a shared BooleanRef so that only one URL is routed. File uploads
 * ask for camera permission first when images or any type are accepted, and then open the host's
 * chooser.
 */
package app.webshell

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dorviria.classeh.R
import kotlin.jvm.internal.Ref

class ShellChromeClient(val webShell: ShellWebController) : WebChromeClient() {

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message,
    ): Boolean {
        // Without a WebViewTransport in the message there is no way to hand back a child view, so
        // the popup is refused by returning false.
        val transport = resultMsg.obj as? WebView.WebViewTransport ?: return false
        val ctrl = webShell
        val child = WebView(ctrl.activity)
        // This flag is shared with the child's client. If it is still false 30 seconds later, the
        // delayed check below destroys the child, so a popup that never navigates does not linger.
        val childUrlHolder = Ref.BooleanRef()
        child.webViewClient = AppWebViewClient(childUrlHolder, ctrl, child)
        ctrl.mainHandler.postDelayed({
            if (!childUrlHolder.element) child.destroy()
        }, 30_000L)
        // The child goes back through the transport, and sendToTarget delivers it to WebView.
        // Returning true reports that a window was created.
        transport.webView = child
        resultMsg.sendToTarget()
        return true
    }

    override fun onHideCustomView() {
        webShell.hideCustomView()
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val ctrl = webShell
        ctrl.activity.runOnUiThread(DownloadCompleteTask(0, ctrl, request))
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val main = webShell.host
        // When the host hides progress, the bar is left alone. Otherwise 40 shows the bar at 40,
        // and 100 or more hides it.
        if (main.progressHidden) return
        main.progress.setIndeterminate(false)
        main.progress.setProgress(newProgress)
        main.progress.setVisibility(if (newProgress >= 100) View.GONE else View.VISIBLE)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val ctrl = webShell
        val activity = ctrl.activity
        // Only one fullscreen view can be shown at a time, so a second one is dismissed at once
        // through its own callback.
        if (ctrl.customViewContainer != null) {
            callback.onCustomViewHidden()
            return
        }
        // The callback and the current orientation are kept so hideCustomView can restore the
        // orientation and notify WebView later.
        ctrl.customViewCallback = callback
        ctrl.savedOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val container = FrameLayout(activity)
        container.setBackgroundColor(Color.BLACK)
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The black container is added to the decor view, on top of the app's content, so it fills
        // the whole window.
        ctrl.customViewContainer = container
        (activity.window.decorView as ViewGroup).addView(ctrl.customViewContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The system bars are hidden for fullscreen, and a swipe shows them only briefly.
        val insetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun onShowFileChooser(
        view: WebView,
        filePathCallback: ValueCallback<Array<Uri?>?>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        val main = webShell.host
        val fileChooser = main.fileChooser
        // Here secondary holds the permission checker and tertiary holds the pending upload
        // callback.
        val permissions = fileChooser.secondary as handlers.PermissionChecker
        val oldCallback = fileChooser.tertiary as ValueCallback<Array<Uri?>?>?
        if (oldCallback != null) oldCallback.onReceiveValue(null)
        fileChooser.tertiary = filePathCallback

        val rawTypes = fileChooserParams.acceptTypes
        val mimeList = ArrayList<String>()
        // Blank entries are dropped. For example, ["", "image/png"] gives ["image/png"] with
        // acceptsImage true, while [""] gives an empty list that is treated as accepting anything.
        for (raw in rawTypes) {
            if (!raw.isBlank()) mimeList.add(raw)
        }
        val acceptsImage = mimeList.isNotEmpty() && mimeList.any { it.startsWith("image/", false) }
        // No accepted types at all counts like an image request: the camera may be offered.
        val acceptAnyOrImage = mimeList.isEmpty() || acceptsImage
        // Camera permission is asked for first. The chooser opens from FileChooserCallback, and
        // returning true keeps filePathCallback pending.
        if (acceptAnyOrImage && !permissions.isGranted(Manifest.permission.CAMERA)) {
            permissions.request(
                arrayOf(Manifest.permission.CAMERA),
                FileChooserCallback(fileChooser, mimeList, fileChooserParams, acceptAnyOrImage),
            )
            return true
        }
        // When the permission is already granted or no image type is involved, the chooser opens
        // right away. Returning true tells WebView the callback will be answered later.
        fileChooser.openFileChooser(mimeList, fileChooserParams, acceptAnyOrImage)
        return true
    }

    companion object {
        // Routes the first real URL that a popup window navigates to.
        @JvmStatic
        fun routePopupUrl(state: Ref.BooleanRef, webShell: ShellWebController, view: WebView, url: String?): Unit {
                if (state.element || url == null) return
                if (url.isBlank() || url == "about:blank") return
                state.element = true
                webShell.mainHandler.post(WebViewDestroyer(view, 0))
                val main = webShell.host
            val ownHosts = main.ownHosts()
            val urlType = UrlResolver.resolve(url, null)
            val routedType = if (urlType == UrlType.IN_APP && UrlUtils.isHttpUrl(url)) {
                val host = UrlUtils.host(url)
                if (host != null && ownHosts.any { it.equals(host, ignoreCase = true) }) UrlType.IN_APP else UrlType.EXTERNAL
            } else urlType
            // Ordinal 0 opens the URL in the app. Ordinal 3 tries an external app and shows an
            // error toast if that fails. Any other type opens externally.
            when (routedType.ordinal) {
                0 -> main.openInApp(url)
                3 -> {
                    if (!main.external.openInExternalApp(url)) main.showToast(R.string.error_cant_open_app)
                }
                else -> main.openExternally(url)
            }
        }
    }
}
