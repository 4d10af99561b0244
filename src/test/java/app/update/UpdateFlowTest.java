/*
 * Robolectric tests for the update flow: a test config with an update force_policy is written, the
 * activity is launched, and its update strip is driven by clicks. A click enqueues a
 * DownloadManager request whose id the flow keeps in updateFlow.prefs under "download_id". poll
 * sets that shadow request's status and advances the main looper by 600 ms so the flow's scheduled
 * checks run. The tests cover progress, a successful download leading to the install, a failure
 * leading to retry, and a policy that offers nothing newer.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;

import app.ui.UpdateViews;

import com.dorviria.classeh.MainActivity;
import com.dorviria.classeh.R;
import com.dorviria.classeh.TestConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** The update strip, the APK download, its progress and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    private static final String URL = "https://school.example/app-2.0.apk";
    /**
     * version_code 99 is above the app's own; apk_size feeds both the size text and the progress
     * when the download's total size is unknown.
     */
    private static final String POLICY = "{\"version_code\": 99, \"version_name\": \"2.0\", \"apk_url\": \"" + URL
            + "\", \"apk_size\": 5000000}";

    private static MainActivity launch(String forcePolicy) throws Exception {
        // Written before the activity is built, so the flow reads it at launch; forcePolicy is
        // spliced in as raw JSON.
        TestConfig.write("{\"school_profile\":{\"identity\":{\"start_page\":\"https://school.example/app\"}},"
                + "\"app_controls\":{\"updates\":{\"force_policy\":" + forcePolicy + "}}}");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ShadowDownloadManager downloads(MainActivity activity) {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static ShadowDownloadManager.ShadowRequest request(MainActivity activity) {
        // -1 when no download has been enqueued.
        long id = activity.updateFlow.prefs.getLong("download_id", -1L);
        return shadowOf(downloads(activity).getRequest(id));
    }

    private static void poll(ShadowDownloadManager.ShadowRequest request, int status) {
        request.setStatus(status);
        // idleFor runs every main-looper task due within the next 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void stripDownloadsTheApkThenInstallsIt() throws Exception {
        MainActivity activity = launch(POLICY);
        UpdateViews views = activity.updateViews;
        // The size is formatted by the platform formatter, whose text depends on locale, so the
        // expected text is built the same way.
        String size = Formatter.formatShortFileSize(activity, 5000000L);
        assertEquals(View.VISIBLE, views.strip.getVisibility());
        // The detail line is the version text, " · ", then the APK size.
        assertEquals(activity.getString(R.string.update_detail_version, "2.0") + " · " + size,
                views.detail.getText().toString());

        views.actionView.performClick();
        ShadowDownloadManager.ShadowRequest request = request(activity);
        assertEquals(URL, request.getUri().toString());
        // The APK is saved as "update-<version_code>.apk", here update-99.apk.
        assertTrue(request.getDestination().toString().endsWith("/update-99.apk"));

        // With the total unknown (-1), progress falls back to apk_size: 1000000 of 5000000 bytes
        // is 20 percent, and the status text ends with " / " and that size.
        request.setBytesSoFar(1000000L);
        request.setTotalSize(-1L);
        poll(request, DownloadManager.STATUS_RUNNING);
        assertEquals(20, views.progress.getProgress());
        assertTrue(views.status.getText().toString().endsWith(" / " + size));

        // The file is put where the download lands before success is reported, so the install step
        // has an APK to open.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update-99.apk");
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        poll(request, DownloadManager.STATUS_SUCCESSFUL);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install intent views the APK as a package archive through a content: URI.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // done_vc records the version downloaded, and the strip's button now reads install.
        assertEquals(99, activity.updateFlow.prefs.getInt("done_vc", 0));
        assertEquals(activity.getString(R.string.update_install), views.actionView.getText().toString());
    }

    @Test
    public void failureOffersRetryWhichEnqueuesAgain() throws Exception {
        MainActivity activity = launch(POLICY);
        UpdateViews views = activity.updateViews;
        views.actionView.performClick();
        long first = activity.updateFlow.prefs.getLong("download_id", -1L);
        // After a failure the button offers retry and the strip can be dismissed.
        poll(request(activity), DownloadManager.STATUS_FAILED);
        assertEquals(activity.getString(R.string.update_retry), views.actionView.getText().toString());
        assertEquals(View.VISIBLE, views.dismiss.getVisibility());

        // Retrying enqueues a new request under a new id for the same URL.
        views.actionView.performClick();
        assertNotEquals(first, activity.updateFlow.prefs.getLong("download_id", -1L));
        assertEquals(URL, request(activity).getUri().toString());
    }

    @Test
    public void policyNotAboveOwnVersionShowsNoStrip() throws Exception {
        // A policy not above the app's own version creates no UpdateViews and leaves the strip
        // hidden.
        MainActivity activity = launch("{\"version_code\": 1}");
        assertNull(activity.updateViews);
        assertEquals(View.GONE, activity.findViewById(R.id.update_strip).getVisibility());
    }
}
