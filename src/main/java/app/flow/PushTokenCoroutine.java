package app.flow;

import app.callback.ResultCallback;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine of the push-token action (kind 1): waits for the token store to hold a token, then
 * answers {"token": ...}, or "token_unavailable" when none came in time.
 */
public final class PushTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;
    public final int kind;
    public int label;

    public PushTokenCoroutine(ResultCallback callback, Continuation completion, int kind) {
        super(2, completion);
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PushTokenCoroutine(callback, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PushTokenCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Label 0 is the first run; label 1 is the resume after FetchLambda has suspended.
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call, so a later resume lands in case 1.
                label = 1;
                result = new FetchLambda().invoke(this);
                // When the fetch has suspended, its result comes back later through case 1 and the
                // same answer code below.
                if (result == suspended) return suspended;
                break;
            case 1:
                // A failed fetch is rethrown here, and no answer is sent.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        String token = (String) result;
        // A null token from the fetch is answered as "token_unavailable".
        callback.invoke(token != null ? new Success(MapsKt.mapOf(new Pair("token", token))) : new Failure("token_unavailable"));
        return Unit.INSTANCE;
    }
}
