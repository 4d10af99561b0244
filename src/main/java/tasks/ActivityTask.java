package tasks;

import android.os.SystemClock;

import app.webshell.CoroutineAction;
import app.webshell.SeenRecord;

import com.dorviria.classeh.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The page check MainActivity launches on its lifecycle scope (kind 7, the only kind used). It asks
 * the server, with CoroutineAction kind 0's HEAD request on the IO dispatcher, for the validator
 * (ETag, else Last-Modified) of the page at url, then back on the main thread:
 * - when host.pendingNetworkCheck already records this url under another validator, the page changed
 *   on the server since it was shown, and the WebView reloads it;
 * - otherwise, with a validator, host.pendingNetworkCheck records it as seen now;
 * - without one (no header, non-2xx, no network) nothing changes.
 * After each finished page the activity clears the record first, so that run only records.
 */
public final class ActivityTask extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public final int kind;
    public final String url;
    public final MainActivity host;
    /**
     * Resume state: 0 before the first run, 1 after suspending in withContext. Any other value
     * throws.
     */
    private int label;

    public ActivityTask(String url, MainActivity host, Continuation<?> completion, int kind) {
        super(2, (Continuation<Object>) completion);
        this.kind = kind;
        this.url = url;
        this.host = host;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ActivityTask(url, host, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        // Each invoke builds a fresh instance, so every launch starts at label 0.
        return ((ActivityTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // label is set before the call, so a resumption after suspending lands in case 1.
                result = BuildersKt.withContext(Dispatchers.getIO(), new CoroutineAction(url, null, 0), this);
                // If withContext completes without suspending, its result is used directly below.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // This is the validator string, or null when none was obtained.
        String tag = (String) result;
        if (tag == null) {
            return Unit.INSTANCE;
        }
        SeenRecord seen = host.pendingNetworkCheck;
        if (seen != null && seen.url.equals(url) && !seen.tag.equals(tag)) {
            // The page's next onPageFinished clears the record and checks again.
            host.pendingNetworkCheck = null;
            host.shell.webView.reload();
        } else {
            // This overwrites any record for a different url. elapsedRealtime is monotonic, so
            // wall-clock changes do not affect the stored time.
            host.pendingNetworkCheck = new SeenRecord(url, tag, SystemClock.elapsedRealtime());
        }
        return Unit.INSTANCE;
    }
}
