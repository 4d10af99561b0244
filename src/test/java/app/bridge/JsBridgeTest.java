/*
 * Robolectric tests that post JSON requests to the JsBridge interface registered on the activity's
 * WebView and read the answer back from the last script the WebView evaluated. launch brings the
 * activity up and reports a successful load of its own start page, so the bridge sees an allowed
 * page. call posts a request, runs the main looper and parses the answer, which answer cuts out of
 * the script text. The tests cover app_info, location with granted and with denied permission,
 * share, push_token, can_open_url, malformed requests and a page from another host.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import com.dorviria.classeh.MainActivity;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The page calls JsBridge.postMessage; the answer is the script the WebView is given. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * The denied-permission error lists the permissions in this order, fine location first.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** MainActivity with its bundled start page (https://school.example/app) shown. */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The URL the activity loaded by itself is shown again, this time with the page callbacks
        // reported.
        show(activity, shadowOf(activity.shell.webView).getLastLoadedUrl());
        return activity;
    }

    /** The WebView loads url and tells its client the page started and finished. */
    private static void show(MainActivity activity, String url) {
        // Switches the shadow so that the loadUrl that follows reports page start and finish to
        // the WebView client.
        shadowOf(activity.shell.webView).performSuccessfulPageLoadClientCallbacks();
        activity.shell.webView.loadUrl(url);
        // Runs the main-thread work those callbacks posted before any request is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject call(MainActivity activity, String json) {
        WebView webView = activity.shell.webView;
        // The shadow returns the object registered under the name "JsBridge", or null if nothing
        // was registered.
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("JsBridge");
        assertNotNull("JsBridge is registered on the WebView", bridge);
        bridge.postMessage(json);
        // Queued main-thread work runs before the last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return answer(webView);
    }

    /** The answer JSON in the last script: window.__fromApp(answer) or the share hook's h(answer). */
    private static JsonObject answer(WebView webView) {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull(script);
        // Takes the text from the first {"id" up to the last "); }", so the answer must start with
        // its id key, which buildResponse writes first.
        String json = script.substring(script.indexOf("{\"id\""), script.lastIndexOf("); }"));
        return JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(json));
    }

    private static String text(JsonObject object, String key) {
        // getContent returns the primitive's text without quotes, so booleans compare as "true"
        // and "false".
        return JsonElementKt.getJsonPrimitive(object.get(key)).getContent();
    }

    private static String error(JsonObject answer) {
        assertEquals("false", text(answer, "ok"));
        return text(answer, "error");
    }

    @Test
    public void appInfoAnswersVersionPackageInstallIdSdkAndBridge() {
        MainActivity activity = launch();
        // A full envelope with a payload and a version; the second call below sends only id and
        // action, so both of those are optional.
        JsonObject answer = call(activity, "{\"id\":\"1\",\"action\":\"app_info\",\"payload\":{},\"version\":1}");
        assertEquals("1", text(answer, "id"));
        assertEquals("true", text(answer, "ok"));
        JsonObject data = JsonElementKt.getJsonObject(answer.get("data"));
        assertNotNull(data.get("version_code"));
        assertEquals(activity.getPackageName(), text(data, "package"));
        // The SDK level is answered as text, so it is compared with SDK_INT turned into a string.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(data, "android_sdk"));
        assertEquals("v1", text(data, "bridge"));
        String installId = text(data, "install_id");
        // The id is kept: a second call answers the same one.
        JsonObject again = call(activity, "{\"id\":\"2\",\"action\":\"app_info\"}");
        assertEquals(installId, text(JsonElementKt.getJsonObject(again.get("data")), "install_id"));
    }

    @Test
    public void locationWithPermissionAnswersTheFix() {
        MainActivity activity = launch();
        // Granted before the request so no permission dialog is raised, with the GPS provider
        // enabled so a fix can be delivered.
        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WebView webView = activity.shell.webView;
        ((JsBridge) shadowOf(webView).getJavascriptInterface("JsBridge")).postMessage("{\"id\":\"loc\",\"action\":\"location\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.4);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject answer = answer(webView);
        assertEquals("loc", text(answer, "id"));
        JsonObject data = JsonElementKt.getJsonObject(answer.get("data"));
        // The coordinates and accuracy come back as text and are parsed with a small tolerance.
        assertEquals(52.5, Double.parseDouble(text(data, "lat")), 1e-9);
        assertEquals(13.4, Double.parseDouble(text(data, "lng")), 1e-9);
        assertEquals(12.0, Double.parseDouble(text(data, "accuracy")), 1e-9);
    }

    @Test
    public void locationDeniedAnswersTheDeniedPermissions() {
        MainActivity activity = launch();
        WebView webView = activity.shell.webView;
        ((JsBridge) shadowOf(webView).getJavascriptInterface("JsBridge")).postMessage("{\"id\":\"loc\",\"action\":\"location\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge's own permission request is answered with both permissions denied, using its
        // request code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The error is "permission_denied:" followed by the denied permissions joined by commas.
        assertEquals("permission_denied:" + LOCATION[0] + "," + LOCATION[1], error(answer(webView)));
    }

    @Test
    public void shareStartsAChooserWithTextAndUrl() {
        MainActivity activity = launch();
        // An id starting with "__classeh_share:" routes the answer to the page's share hook.
        JsonObject answer = call(activity, "{\"id\":\"__classeh_share:1\",\"action\":\"share\",\"payload\":{\"text\":\"hi\",\"url\":\"https://school.example/n/1\"}}");
        // Share ids answer to the page's share hook instead of window.__fromApp.
        assertTrue(shadowOf(activity.shell.webView).getLastEvaluatedJavascript().contains("window.__classehShareAnswer"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text is the text, a newline, then the URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hi\nhttps://school.example/n/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("true", text(answer, "ok"));
    }

    @Test
    public void pushTokenAnswersTheStoredToken() {
        MainActivity activity = launch();
        JsonObject answer = call(activity, "{\"id\":\"t\",\"action\":\"push_token\"}");
        String token = text(JsonElementKt.getJsonObject(answer.get("data")), "token");
        assertNotNull(token);
        // The answer carries the value currently held by PushTokenHandler.currentToken.
        assertEquals(app.push.PushTokenHandler.currentToken.getValue(), token);
    }

    @Test
    public void canOpenUrlRefusesScriptsAndFiles() {
        MainActivity activity = launch();
        // Even with a leading space, a javascript: URL is refused as an invalid payload; an
        // intent: URL that names the file scheme finds no handler.
        assertEquals("invalid_payload", error(call(activity, "{\"id\":\"6\",\"action\":\"can_open_url\",\"payload\":{\"url\":\" javascript:alert(1)\"}}")));
        assertEquals("no_handler", error(call(activity, "{\"id\":\"7\",\"action\":\"can_open_url\",\"payload\":{\"url\":\"intent:/sdcard/x#Intent;scheme=file;end\"}}")));
    }

    @Test
    public void badInputAnswersItsError() {
        MainActivity activity = launch();
        // Unparseable input still gets an answer, under the id "unknown".
        JsonObject bad = call(activity, "{bad");
        assertEquals("unknown", text(bad, "id"));
        assertEquals("invalid_json", error(bad));
        assertEquals("unknown_action", error(call(activity, "{\"id\":\"3\",\"action\":\"no_such_action\"}")));
        // A json payload holding only a space counts as an invalid payload.
        assertEquals("invalid_payload", error(call(activity, "{\"id\":\"4\",\"action\":\"show_notification\",\"payload\":{\"json\":\" \"}}")));
    }

    @Test
    public void foreignPageIsRefused() {
        MainActivity activity = launch();
        // Once a page from another host is shown, the same request that launch's page may make is
        // refused.
        show(activity, "https://elsewhere.example/");
        assertEquals("origin_not_allowed", error(call(activity, "{\"id\":\"5\",\"action\":\"app_info\"}")));
    }
}
