/*
 * Robolectric tests for the page's file chooser and the activity's message banner. Each test
 * launches MainActivity with a start page set through TestConfig. It then calls the shell's chrome
 * client directly, passing hand-built FileChooserParams and a callback that appends every answer
 * to a list, so the number and content of answers can be checked. The image case follows the
 * expected order: a CAMERA prompt first, then after the grant a chooser holding a content picker
 * and a camera capture intent, and finally a result that reaches the callback. Other cases cover a
 * second request replacing an open one, cancel, and the banner's text, action, tap-to-hide and
 * timed hide.
 */
package app.webshell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dorviria.classeh.MainActivity;
import com.dorviria.classeh.R;
import com.dorviria.classeh.TestConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** File upload from the page, and the banner (FileChooserState kind 6). */
@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {
    private MainActivity activity;
    private ShadowActivity shadow;
    /**
     * Every Uri[] passed to callback, in arrival order; its size counts answers and a null element
     * means the page was answered with null.
     */
    private final List<Uri[]> answers = new ArrayList<>();
    private final ValueCallback<Uri[]> callback = answers::add;

    @Before
    public void launch() throws Exception {
        TestConfig.startPage("https://school.example/app");
        // setup() drives the activity through create, start and resume, so the shell, its WebView
        // and its clients exist before any test touches them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        // FileProvider keeps its roots in a static map, which outlives Robolectric's per-test folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so access must be opened; get(null) then reads it as a static
        // field.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Builds chooser params for a single file (MODE_OPEN) of one MIME type with capture off;
     * createIntent returns null, and the tests expect the activity to build its own chooser intent
     * instead.
     */
    private static WebChromeClient.FileChooserParams accepting(String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{type}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }

    /**
     * Calls onShowFileChooser as WebView would; under the WebChromeClient contract, true means the
     * request was taken and the callback will be answered later.
     */
    private boolean choose(ValueCallback<Uri[]> cb, String type) {
        return activity.shell.chromeClient.onShowFileChooser(activity.shell.webView, cb, accepting(type));
    }

    /**
     * Only marks CAMERA as held in the shadow application so permission checks pass; it delivers
     * no onRequestPermissionsResult, which the tests call themselves.
     */
    private void grantCamera() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void imageRequestAsksCameraThenChooserDeliversPick() {
        assertTrue(choose(callback, "image/*"));
        // The chooser is not opened yet: the activity first asks for CAMERA, and the shadow
        // records that request and its request code.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // The permission dialog is the only activity started so far.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivityForResult().intent.getAction());
        // A null here shows the chooser is held back until the permission answer arrives.
        assertNull(shadow.getNextStartedActivityForResult());

        // Grant in the shadow before delivering the result, so a permission check made while
        // handling the result sees CAMERA as held; the result reuses the activity's own request
        // code.
        grantCamera();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Drains the main looper so work posted while handling the result runs before the chooser
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Intent chooser = started.intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose a file", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a GET_CONTENT intent that carries the page's accept type unchanged.
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        // The camera is offered as the first extra initial intent, writing its photo to a
        // FileProvider uri under the app's authority.
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Intent camera = (Intent) initial[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dorviria.classeh.fileprovider", output.getAuthority());

        Uri picked = Uri.parse("content://media/external/images/1");
        // receiveResult routes the result back through onActivityResult for the intent that was
        // started; the data uri becomes the single-element answer.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
    }

    @Test
    public void secondRequestAnswersFirstWithNullAndCancelGivesEmpty() {
        grantCamera();
        List<Uri[]> first = new ArrayList<>();
        choose(first::add, "image/*");
        // CAMERA is already held, so no prompt is raised and the chooser starts at once.
        assertNull(shadow.getLastRequestedPermission());
        // A second request arrives while the first is still open: the first callback must be
        // answered exactly once, with null, ending that request.
        choose(callback, "application/pdf");
        assertEquals(1, first.size());
        assertNull(first.get(0));

        // The latest started activity comes first: the second (pdf) chooser, with no camera option.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Intent chooser = started.intent;
        // A pdf type gets no camera intent, so the chooser has no initial-intents extra at all.
        assertFalse(chooser.hasExtra(Intent.EXTRA_INITIAL_INTENTS));
        // Cancel with no data answers the second callback with an empty array, not null, as the
        // next two assertions require.
        shadow.receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).length);
    }

    @Test
    public void bannerShowsMessageAndHides() {
        // The test treats primary as the banner's root view, secondary as the title, tertiary as
        // the message text and queue as the action button.
        View root = (View) activity.banner.primary;
        List<String> ran = new ArrayList<>();
        // showMessage takes a string resource for the title, optional message text and an optional
        // action to run on the button.
        activity.banner.showMessage(R.string.chooser_title, "Saved", () -> ran.add("action"));
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals("Choose a file", ((TextView) activity.banner.secondary).getText().toString());
        assertEquals("Saved", ((TextView) activity.banner.tertiary).getText().toString());
        ((TextView) activity.banner.queue).performClick();
        assertEquals(List.of("action"), ran);
        assertEquals(View.GONE, root.getVisibility());

        // With no text and no action, both the message view and the button are hidden, while the
        // banner itself stays visible.
        activity.banner.showMessage(R.string.chooser_title, null, null);
        assertEquals(View.GONE, ((View) activity.banner.tertiary).getVisibility());
        assertEquals(View.GONE, ((View) activity.banner.queue).getVisibility());
        assertEquals(View.VISIBLE, root.getVisibility());
        // Eight seconds of idling let the banner's timed hide run; the test only proves it is gone
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        assertEquals(View.GONE, root.getVisibility());
        activity.banner.showMessage(R.string.chooser_title, "Again", null);
        // Tapping the banner root also hides it.
        root.performClick();
        assertEquals(View.GONE, root.getVisibility());
    }
}
