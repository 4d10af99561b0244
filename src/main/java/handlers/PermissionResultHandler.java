package handlers;

import android.webkit.PermissionRequest;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Answers a page's camera/microphone request once the user has answered the permission prompt
 * (DownloadCompleteTask type 0). Kind 1 is the only kind used: it grants each requested resource whose
 * permission was allowed (AUDIO_CAPTURE with RECORD_AUDIO, VIDEO_CAPTURE with CAMERA) and denies the
 * request when none was.
 */
public final class PermissionResultHandler implements Function2<Boolean, Map<String, Boolean>, Unit> {
    public final PermissionRequest request;

    /**
     * kind is not stored or read.
     */
    public PermissionResultHandler(int kind, PermissionRequest request) {
        this.request = request;
    }

    @Override
    public Unit invoke(Boolean allGranted, Map<String, Boolean> results) {
        ArrayList<String> granted = new ArrayList<>();
        // Resources other than audio and video capture are never granted.
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)
                    && Boolean.TRUE.equals(results.get("android.permission.RECORD_AUDIO"))) {
                granted.add(resource);
            } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
                    && Boolean.TRUE.equals(results.get("android.permission.CAMERA"))) {
                granted.add(resource);
            }
        }
        // Nothing allowed denies the whole request; otherwise only the allowed subset is granted.
        if (granted.isEmpty()) {
            request.deny();
        } else {
            request.grant(granted.toArray(new String[0]));
        }
        return Unit.INSTANCE;
    }
}
