/*
 * Tests the main activity's start-up and its handling of failed loads through the shell and the
 * error card. Helpers build launch intents, read the last url the shadow WebView loaded, and fake
 * WebResourceRequest, WebResourceError and RenderProcessGoneDetail objects, so tests can call the
 * WebViewClient callbacks directly. Cases cover the start page (trimmed, overridden by a link
 * extra, absent), the error card with retry, offline detection with a retry when the network
 * returns, renderer crashes, a load timeout and an outdated WebView package.
 */
package com.dorviria.classeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.webshell.LoadErrorKind;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Launching with an explicit intent lets a test's extras reach the activity at creation.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent launcher() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private static String loaded(MainActivity activity) {
        // Returns null when the WebView has loaded nothing yet.
        return shadowOf(activity.shell.webView).getLastLoadedUrl();
    }

    /**
     * A main-frame GET with a user gesture and no headers; package-private so NavigationTest
     * reuses it.
     */
    static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * The code -2 used below is WebViewClient.ERROR_HOST_LOOKUP.
     */
    private static WebResourceError error(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "failed"; }
        };
    }

    private static final RenderProcessGoneDetail CRASH = new RenderProcessGoneDetail() {
        // didCrash true reports that the renderer crashed rather than being killed by the system.
        public boolean didCrash() { return true; }
        public int rendererPriorityAtExit() { return 0; }
    };

    @Test
    public void loadsTrimmedStartPage() throws Exception {
        // The spaces around the url must be trimmed before loading.
        TestConfig.startPage(" https://school.example/app ");
        MainActivity activity = launch(launcher());
        assertEquals("https://school.example/app", loaded(activity));
        assertEquals(WebSettings.LOAD_DEFAULT, activity.shell.webView.getSettings().getCacheMode());
        // After launch the cache mode is LOAD_DEFAULT; configure(false) is expected to switch it
        // to LOAD_NO_CACHE.
        activity.shell.configure(false);
        assertEquals(WebSettings.LOAD_NO_CACHE, activity.shell.webView.getSettings().getCacheMode());
    }

    @Test
    public void notificationLinkWinsOverStartPage() throws Exception {
        TestConfig.startPage("https://school.example/app");
        MainActivity activity = launch(launcher().putExtra("link", "https://school.example/m/1"));
        assertEquals("https://school.example/m/1", loaded(activity));
    }

    @Test
    public void noStartPageShowsNotConfigured() throws Exception {
        // The config has a schema version but no start page, so the not-configured card shows and
        // nothing loads.
        TestConfig.write("{\"schema_version\":1}");
        MainActivity activity = launch(launcher());
        assertTrue(activity.errorViewHolder.isVisible());
        assertEquals(LoadErrorKind.NOT_CONFIGURED, activity.shownError);
        assertEquals(activity.getString(R.string.error_not_configured_title), activity.errorViewHolder.titleText.getText().toString());
        assertNull(loaded(activity));
    }

    @Test
    public void mainFrameErrorShowsCardAndRetryReloads() throws Exception {
        TestConfig.startPage("https://school.example/app");
        MainActivity activity = launch(launcher());
        WebView web = activity.shell.webView;
        activity.shell.webViewClient.onReceivedError(web, mainFrame("https://school.example/app/x"), error(-2));
        assertTrue(activity.errorViewHolder.isVisible());
        // Loading a blank page first means the next assertion can only pass if the retry button
        // reloaded the failed url.
        web.loadUrl("about:blank");
        activity.errorViewHolder.primaryButton.performClick();
        assertEquals("https://school.example/app/x", loaded(activity));
        assertEquals(View.GONE, activity.errorViewHolder.root.getVisibility());
    }

    @Test
    public void errorWhileOfflineShowsOfflineAndNetworkBackRetries() throws Exception {
        TestConfig.startPage("https://school.example/app");
        MainActivity activity = launch(launcher());
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Clears the active network and reports onLost to every registered callback, so the
        // activity sees itself offline before the error arrives.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        activity.shell.webViewClient.onReceivedError(activity.shell.webView, mainFrame("https://school.example/app/x"), error(-2));
        assertEquals(LoadErrorKind.OFFLINE, activity.shownError);
        // Reporting a network as available is expected to retry the failed url; idling runs the
        // retry if it was posted.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://school.example/app/x", loaded(activity));
        assertEquals(View.GONE, activity.errorViewHolder.root.getVisibility());
    }

    @Test
    public void rendererGoneReplacesWebViewUntilThirdTime() throws Exception {
        TestConfig.startPage("https://school.example/app");
        MainActivity activity = launch(launcher());
        // The first two crashes each replace the WebView with a new one, put under R.id.web with
        // the JsBridge interface and reloaded at currentUrl.
        for (int i = 0; i < 2; i++) {
            WebView dead = activity.shell.webView;
            dead.loadUrl("https://school.example/app/page");
            activity.shell.currentUrl = "https://school.example/app/page";
            assertTrue(activity.shell.webViewClient.onRenderProcessGone(dead, CRASH));
            assertNotSame(dead, activity.shell.webView);
            assertEquals(activity.shell.webView, activity.findViewById(R.id.web));
            assertNotNull(shadowOf(activity.shell.webView).getJavascriptInterface("JsBridge"));
            assertEquals("https://school.example/app/page", loaded(activity));
        }
        WebView dead = activity.shell.webView;
        activity.shell.currentUrl = "https://school.example/app/page";
        // The third crash gives the load-failed card instead of another replacement.
        activity.shell.webViewClient.onRenderProcessGone(dead, CRASH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.errorViewHolder.isVisible());
        assertEquals(LoadErrorKind.LOAD_FAILED, activity.shownError);
    }

    @Test
    public void loadThatNeverFinishesShowsErrorAfterFifteenSeconds() throws Exception {
        TestConfig.startPage("https://school.example/app");
        MainActivity activity = launch(launcher());
        WebView web = activity.shell.webView;
        // A load that starts and finishes must not leave a timer behind: 16 idle seconds still
        // show no card.
        activity.shell.webViewClient.onPageStarted(web, "about:blank", null);
        activity.shell.webViewClient.onPageFinished(web, "about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(View.GONE, activity.errorViewHolder.root.getVisibility());
        activity.shell.webViewClient.onPageStarted(web, "https://school.example/slow", null);
        // No card after 14 seconds but a card after 16 puts the timeout between them; failedUrl
        // keeps the slow url for retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(View.GONE, activity.errorViewHolder.root.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.errorViewHolder.isVisible());
        assertEquals("https://school.example/slow", activity.failedUrl);
    }

    @Test
    public void outdatedWebViewShowsItsCard() throws Exception {
        TestConfig.startPage("https://school.example/app");
        // A WebView package reporting major version 80 is expected to be flagged as outdated, and
        // no page loads.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "80.0.3987.99";
        ShadowWebView.setCurrentWebViewPackage(webView);
        MainActivity activity = launch(launcher());
        assertEquals(LoadErrorKind.WEBVIEW_OUTDATED, activity.shownError);
        assertNull(loaded(activity));
    }
}
