package handlers;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

import kotlin.jvm.functions.Function2;

/**
 * The app's permission helper (also written services.PermissionChecker). Built in
 * the activity's onCreate, before STARTED, since it registers for activity results. A request's
 * callback gets invoke(Boolean allGranted, Map<String, Boolean> results).
 */
public class PermissionChecker implements services.PermissionChecker {
    public final ComponentActivity activity;
    public final ActivityResultLauncher<String[]> launcher;
    /** The request waiting for its answer: its permissions and callback. */
    public String[] pending;
    public Function2 callback;

    public PermissionChecker(ComponentActivity activity) {
        this.activity = activity;
        this.launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void request(String[] permissions, Function2 callback) {
        // A new request overwrites the waiting one, and the earlier callback then never runs.
        this.pending = permissions;
        this.callback = callback;
        launcher.launch(permissions);
    }

    public void requestPermissions(String[] permissions, Function2 callback) {
        request(permissions, callback);
    }

    /** All requested permissions must be granted for allGranted; a cancelled request grants none. */
    void onResult(Map<String, Boolean> results) {
        Function2 cb = callback;
        String[] asked = pending;
        // Cleared before invoking, so the callback may start a new request. A result with no
        // waiting callback is dropped.
        callback = null;
        pending = null;
        if (cb == null) return;
        boolean allGranted = true;
        for (String permission : asked) {
            // A missing entry counts as denied, so an empty result map gives false. An empty
            // request gives true.
            if (!Boolean.TRUE.equals(results.get(permission))) allGranted = false;
        }
        cb.invoke(allGranted, results);
    }
}
