package app.webshell;

import android.webkit.ValueCallback;

import cancellable.CancellableResult;
import coroutines.ResultContinuation;
import intrinsics.Intrinsics;

/**
 * Turns the string result of a JavaScript evaluation into a Boolean for the waiting continuation.
 */
public final class BooleanCallback implements ValueCallback {
    public final int type;
    public final ResultContinuation continuation;

    public BooleanCallback(ResultContinuation resultContinuation, int i) {
        this.type = i;
        this.continuation = resultContinuation;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        switch (this.type) {
            case 0:
                // Only the exact text "true" gives true. Null or any other text, including
                // "false", gives false.
                this.continuation.resumeWith(Boolean.valueOf(Intrinsics.areEqual((String) obj, "true")));
                return;
            default:
                // Here "true" and "false" map to booleans and any other value resumes with null,
                // so a non-boolean result stays distinguishable.
                String str = (String) obj;
                ((CancellableResult) this.continuation).resumeWith(Intrinsics.areEqual(str, "true") ? Boolean.TRUE : Intrinsics.areEqual(str, "false") ? Boolean.FALSE : null);
                return;
        }
    }
}
