/*
 * Tests the check that follows a finished page, run against a local HTTP server that answers every
 * request with a 200, an ETag header and no body. A finished page is expected to leave
 * pendingNetworkCheck holding its url and ETag. A later ActivityTask run, made after the ETag
 * changes, must clear that record and reload the WebView once. A stopped server must leave nothing
 * recorded, and a last case reads the timeouts of the OkHttp clients the app builds.
 */
package app.webshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorviria.classeh.MainActivity;
import com.dorviria.classeh.TestConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tasks.ActivityTask;

/** The page check after a finished page (ActivityTask kind 7, CoroutineAction kind 0's HEAD), on a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread changes it
     * between checks.
     */
    private volatile String etag = "\"v1\"";
    private MainActivity activity;
    private String url;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back after start to build
        // url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("ETag", etag);
            // A length of -1 means no response body, so the reply ends after the headers.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app";
        // The configured start page is another host; the tests pass url to the callbacks directly
        // instead of loading it.
        TestConfig.startPage("https://school.example/app");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each round
     * so results posted back to it are handled; on timeout it simply returns and the next
     * assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void finishedPageIsRecordedAndAChangedPageReloads() throws Exception {
        // Calling onPageFinished directly with the local url is what starts the check.
        activity.shell.webViewClient.onPageFinished(activity.shell.webView, url);
        await(() -> activity.pendingNetworkCheck != null);
        assertEquals(url, activity.pendingNetworkCheck.url);
        assertEquals("\"v1\"", activity.pendingNetworkCheck.tag);

        // A later check of the same page finds another ETag: the page changed on the server.
        etag = "\"v2\"";
        // Starts an ActivityTask on the activity's lifecycle scope through the coroutine builder
        // called from Java (context, start mode, block) and keeps its Job in networkJob.
        activity.networkJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityTask(url, activity, null, 7));
        // The changed ETag must clear the pending record and trigger exactly one reload of the
        // WebView.
        await(() -> activity.pendingNetworkCheck == null);
        assertNull(activity.pendingNetworkCheck);
        assertEquals(1, shadowOf(activity.shell.webView).getReloadInvocations());
    }

    @Test
    public void unreachableServerRecordsNothing() throws Exception {
        // With the server stopped, the connection fails.
        server.stop(0);
        activity.shell.webViewClient.onPageFinished(activity.shell.webView, url);
        // Waits for the job itself to complete, since a failed check leaves no field to watch.
        await(() -> activity.networkJob.isCompleted());
        assertTrue(activity.networkJob.isCompleted());
        assertNull(activity.pendingNetworkCheck);
    }

    @Test
    public void clientsCopyTheSharedClientWithTheirTimeouts() {
        // HttpClients.client is a lazy value, so getValue builds or returns the shared client; it
        // is expected to have a 5-second call timeout.
        okhttp3.OkHttpClient check = (okhttp3.OkHttpClient) HttpClients.client.getValue();
        // ServiceFactory built with 8 is expected to give a 20-second call timeout and 10-second
        // connect and read timeouts, and built with 10 a 3-second call timeout.
        okhttp3.OkHttpClient slow = (okhttp3.OkHttpClient) new ServiceFactory(8).invoke();
        assertEquals(5000, check.callTimeoutMillis());
        assertEquals(20000, slow.callTimeoutMillis());
        assertEquals(10000, slow.connectTimeoutMillis());
        assertEquals(10000, slow.readTimeoutMillis());
        assertEquals(3000, ((okhttp3.OkHttpClient) new ServiceFactory(10).invoke()).callTimeoutMillis());
    }
}
