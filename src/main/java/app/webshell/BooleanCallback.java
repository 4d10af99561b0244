/*
 * Resumes a coroutine continuation with a Boolean parsed from the string value the callback
 * receives. `type` chooses whether unknown text counts as false or as null.
 */
package app.webshell;

import android.webkit.ValueCallback;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanCallback implements ValueCallback {
    public final int type;
    public final Continuation continuation;

    public BooleanCallback(Continuation continuation, int type) {
        this.type = type;
        this.continuation = continuation;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        switch (this.type) {
            case 0:
                // Type 0 gives TRUE only for the exact text true; anything else, null included,
                // gives FALSE.
                this.continuation.resumeWith(Boolean.valueOf(Intrinsics.areEqual((String) value, "true")));
                return;
            default:
                String text = (String) value;
                // Other types map true to TRUE and false to FALSE, and any other text or null
                // resumes with null, e.g. "1" gives null.
                this.continuation.resumeWith(Intrinsics.areEqual(text, "true") ? Boolean.TRUE : Intrinsics.areEqual(text, "false") ? Boolean.FALSE : null);
                return;
        }
    }
}
