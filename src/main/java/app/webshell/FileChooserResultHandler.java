/*
 * Delivers the system picker's result to the ValueCallback held in the owner's tertiary field,
 * then clears that callback and the owner's queue so each pending request is answered once. URIs
 * are taken, in order of preference, from the result's ClipData, then its single data URI, then
 * the URI stored in queue. Equality compares method references to FileChooserState.onResult built
 * on the owner.
 */
package app.webshell;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Routes the system file-picker result back to the pending {@link ValueCallback}. */
public final class FileChooserResultHandler implements ActivityResultCallback {
    public final FileChooserState owner;

    public FileChooserResultHandler(@NonNull FileChooserState owner) { this.owner = owner; }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        Intent data = result.getData();
        Uri[] uris = null;
        // A cancelled or failed result leaves uris null, and the callback then gets an empty array
        // instead of null. With three ClipData items, uris holds those three and getData is not
        // consulted.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                int count = clip.getItemCount();
                uris = new Uri[count];
                for (int i = 0; i < count; i++) uris[i] = clip.getItemAt(i).getUri();
            } else if (data != null && data.getData() != null) {
                uris = new Uri[]{data.getData()};
            } else if (owner.queue != null) {
                uris = new Uri[]{(Uri) owner.queue};
            }
        }
        ValueCallback callback = (ValueCallback) owner.tertiary;
        if (callback != null) callback.onReceiveValue(uris != null ? uris : new Uri[0]);
        owner.tertiary = null;
        owner.queue = null;
    }

    /**
     * The reference is bound to owner, so two handlers for the same owner give equal references.
     */
    public FunctionReferenceImpl onResultReference() {
        return new FunctionReferenceImpl(1, owner, FileChooserState.class, "onResult",
            "onResult(Landroidx/activity/result/ActivityResult;)V", 0);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ActivityResultCallback
            && other instanceof FileChooserResultHandler
            && onResultReference().equals(((FileChooserResultHandler) other).onResultReference());
    }

    @Override
    public int hashCode() {
        return onResultReference().hashCode();
    }
}
