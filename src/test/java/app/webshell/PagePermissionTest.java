/*
 * Tests how a page's request for the camera is answered. The chrome client receives a
 * PermissionRequest for video capture, the activity prompts for CAMERA, and the answer to that
 * prompt decides whether the page's request is granted or denied. PageRequest records which of its
 * methods the code under test calls, and askAndAnswer plays the prompt and its answer; the two
 * tests check the grant side and the refusal side.
 */
package app.webshell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;

import com.dorviria.classeh.MainActivity;
import com.dorviria.classeh.TestConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The page asks for the camera (DownloadCompleteTask type 0, PermissionResultHandler). */
@RunWith(RobolectricTestRunner.class)
public class PagePermissionTest {
    private MainActivity activity;

    /** A page's request for video capture, recording the answer. */
    static final class PageRequest extends PermissionRequest {
        /**
         * Stays null unless grant is called, and denied stays false unless deny is called, so a
         * test can tell which answer the page got.
         */
        String[] granted;
        boolean denied;

        @Override public Uri getOrigin() { return Uri.parse("https://school.example"); }
        @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    @Before
    public void launch() throws Exception {
        TestConfig.startPage("https://school.example/app");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends the page's request and answers the CAMERA prompt it raises. */
    private PageRequest askAndAnswer(int answer) {
        PageRequest request = new PageRequest();
        activity.shell.chromeClient.onPermissionRequest(request);
        // Idles the main looper before reading the last prompt, so work posted by
        // onPermissionRequest has run.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // The shadow is changed only on a grant, so permission checks agree with the result array
        // delivered next.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // The activity's own request code ties this answer to the page request waiting for it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    @Test
    public void videoCaptureIsGrantedWhenCameraIsAllowed() {
        PageRequest request = askAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, request.granted);
        assertFalse(request.denied);
    }

    @Test
    public void videoCaptureIsDeniedWhenCameraIsRefused() {
        PageRequest request = askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertTrue(request.denied);
        assertNull(request.granted);
    }
}
