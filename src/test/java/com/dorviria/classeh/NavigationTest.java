/*
 * Tests where the page's links and popups go. Same-host urls stay in the WebView, other hosts open
 * through a VIEW activity, intent urls with no app fall back to their browser url, and javascript
 * urls start nothing. A popup made by onCreateWindow gets its own client, which sends same-host
 * pages to the main WebView and destroys the popup, and other hosts outside. A fullscreen custom
 * view is expected to cover the window in landscape, and hiding it restores the earlier
 * orientation.
 */
package com.dorviria.classeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void launch() throws Exception {
        TestConfig.startPage("https://school.example/app");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /**
     * A false return means the WebView loads the url itself; true means the app handled or blocked
     * it.
     */
    private boolean tap(String url) {
        return activity.shell.webViewClient.shouldOverrideUrlLoading(activity.shell.webView, LaunchTest.mainFrame(url));
    }

    @Test
    public void ownHostStaysInWebView() {
        assertFalse(tap("https://school.example/app/grades"));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void foreignHostOpensOutside() {
        assertTrue(tap("https://elsewhere.example/x"));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://elsewhere.example/x", started.getDataString());
    }

    @Test
    public void intentWithoutAppLoadsFallback() {
        // With activity checking on, startActivity fails when no activity resolves the intent, so
        // the made-up scheme has no app and the fallback must be used.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The fallback url is percent-encoded inside the intent url and must be decoded before
        // loading.
        assertTrue(tap("intent://x#Intent;scheme=foo;S.browser_fallback_url=https%3A%2F%2Fschool.example%2Ff;end"));
        assertEquals("https://school.example/f", shadowOf(activity.shell.webView).getLastLoadedUrl());
    }

    @Test
    public void javascriptUrlStartsNothing() {
        // Handled, so the WebView does not run it, yet no activity is started.
        assertTrue(tap("javascript:alert(1)"));
        assertNull(shadow.getNextStartedActivity());
    }

    /**
     * Builds the transport message that WebView passes to onCreateWindow; a true return means the
     * app has placed a child WebView in the transport, which is read back here.
     */
    private WebView popup() {
        WebView main = activity.shell.webView;
        WebView.WebViewTransport transport = main.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = transport;
        assertTrue(activity.shell.chromeClient.onCreateWindow(main, false, true, message));
        return transport.getWebView();
    }

    @Test
    public void ownHostPopupLoadsInMainWebViewAndIsDestroyed() {
        WebView child = popup();
        // The child's own client decides where the popup's first navigation goes; idling runs work
        // it posted to the main WebView.
        shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, LaunchTest.mainFrame("https://school.example/app/news"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://school.example/app/news", shadowOf(activity.shell.webView).getLastLoadedUrl());
        assertTrue(shadowOf(child).wasDestroyCalled());
    }

    @Test
    public void foreignPopupOpensOutside() {
        WebView child = popup();
        shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, LaunchTest.mainFrame("https://elsewhere.example/p"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://elsewhere.example/p", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void fullscreenVideoTakesWindowInLandscapeAndRestores() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View video = new View(activity);
        boolean[] hidden = {false};
        // The hide callback records whether the activity released the custom view.
        activity.shell.chromeClient.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // The video is expected to be wrapped in a FrameLayout attached straight to the decor
        // view, over the rest of the window.
        FrameLayout container = (FrameLayout) video.getParent();
        assertEquals(activity.getWindow().getDecorView(), container.getParent());
        activity.shell.chromeClient.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Hiding detaches the container and calls the callback.
        assertNull(container.getParent());
        assertTrue(hidden[0]);
    }
}
