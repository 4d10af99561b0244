/*
 * Implements five small suspend blocks in one SuspendLambda. The kind field picks the body, and
 * argument holds the value it captured. A caller invokes it as a Function2. invoke asks create for
 * a fresh copy with the same kind and argument and the receiver stored in result, then runs that
 * copy's invokeSuspend once with Unit. The bodies fetch a version validator for a URL with a HEAD
 * request, compare DataStore state versions, tell whether a preferences migration still has keys
 * to move, apply a Function1 to Preferences, and attach or cancel a lifecycle-bound scope. No body
 * suspends; each returns its value directly.
 */
package app.webshell;

import androidx.datastore.core.Data;
import androidx.datastore.core.State;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.migrations.SharedPreferencesMigrationKt;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import lifecyclecompat.LifecycleRegistryHolder;
import lifecyclecompat.LifecycleScopeHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

/** Suspend block shared by several call sites; {@link #kind} selects the body that runs. */
public final class CoroutineAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Kinds: 0 looks up a validator, 1 checks a state, 2 checks for missing keys, 3 calls the
     * Function1 argument, and any other value ties a lifecycle scope.
     */
    public final int kind;
    /**
     * Receiver handed to create: a CoroutineScope for kinds 0 and 4 and above, a State for kind 1,
     * and Preferences for kinds 2 and 3. It is set only on the copy that create returns, never on
     * the instance that invoke is called on.
     */
    public Object result;
    /**
     * Captured value, read through the cast each kind needs: a URL String for 0, a State for 1, a
     * Set of key names for 2, a Function1 for 3 and a LifecycleScopeHolder otherwise.
     */
    public final Object argument;

    /**
     * Arity 2 counts the receiver and the completion continuation that Function2.invoke receives.
     */
    public CoroutineAction(Object value, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.argument = value;
    }

    /**
     * Runs a fresh copy from create with receiver stored in result. Kinds 3 and above discard
     * invokeSuspend's value and return Unit.
     */
    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Kinds 0 to 2 pass on invokeSuspend's value, which is a validator string, null or a
        // Boolean.
        switch (this.kind) {
            case 0:
                return ((CoroutineAction) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CoroutineAction) create((State) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((CoroutineAction) create((Preferences) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3: {
                CoroutineAction action = (CoroutineAction) create((Preferences) receiver, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineAction action = (CoroutineAction) create((CoroutineScope) receiver, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        // Each case casts argument to its kind's type, so a value of the wrong type fails here
        // with ClassCastException. The default builds kind 4, so any kind outside 0 to 3 becomes 4
        // in the copy.
        switch (this.kind) {
            case 0: {
                CoroutineAction action = new CoroutineAction((String) this.argument, continuation, 0);
                action.result = result;
                return action;
            }
            case 1: {
                CoroutineAction action = new CoroutineAction((State) this.argument, continuation, 1);
                action.result = result;
                return action;
            }
            case 2: {
                CoroutineAction action = new CoroutineAction((Set) this.argument, continuation, 2);
                action.result = result;
                return action;
            }
            case 3: {
                CoroutineAction action = new CoroutineAction((Function1) this.argument, continuation, 3);
                action.result = result;
                return action;
            }
            default: {
                CoroutineAction action = new CoroutineAction((LifecycleScopeHolder) this.argument, continuation, 4);
                action.result = result;
                return action;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object objResult) {
        Unit unit = Unit.INSTANCE;
        boolean answer = true;
        Object target = this.argument;
        switch (this.kind) {
            case 0: {
                // Rethrows only when the resume value is a Result.Failure; the Unit passed by
                // invoke goes through unchanged.
                ResultKt.throwOnFailure(objResult);
                String url = (String) target;
                Object validator;
                // HEAD request; the ETag or Last-Modified header identifies the current version.
                try {
                    OkHttpClient client = (OkHttpClient) HttpClients.client.getValue();
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.method("HEAD", null);
                    Request request = builder.build();
                    // execute runs the call synchronously on the calling thread and blocks until
                    // headers arrive or an exception is thrown.
                    Response response = new RealCall(client, request, false).execute();
                    try {
                        int code = response.code();
                        // Only 2xx codes yield a validator, so 304 or 404 give null. ETag wins,
                        // and Last-Modified is read only when ETag is absent.
                        if (200 <= code && code < 300) {
                            validator = response.header("ETag");
                            if (validator == null) {
                                validator = response.header("Last-Modified");
                            }
                        } else {
                            validator = null;
                        }
                    } catch (Throwable th) {
                        // Closes the response with the error attached as suppressed and rethrows,
                        // so the outer catch still turns it into a failure.
                        CloseableKt.closeFinally(response, th);
                        throw th;
                    }
                    response.close();
                } catch (Throwable th) {
                    // Network and other errors are wrapped here and end as null below, so a caller
                    // sees the same null for a failed request and for a response without either
                    // header.
                    validator = ResultKt.createFailure(th);
                }
                // A Result.Failure produced by the catch is returned as null, not thrown.
                return !(validator instanceof kotlin.Result.Failure) ? validator : null;
            }
            case 1: {
                ResultKt.throwOnFailure(objResult);
                // Example: a Data state at version 3 against a target at version 5 gives true, at
                // version 6 gives false, and any non-Data state gives false whatever its version.
                State state = (State) this.result;
                // True only when state is a Data whose version is not above the target's version.
                return Boolean.valueOf((state instanceof Data) && state.getVersion() <= ((State) target).getVersion());
            }
            case 2: {
                ResultKt.throwOnFailure(objResult);
                Iterable keys = ((Preferences) this.result).asMap().keySet();
                // The list is sized from the key set's size; 10 is used only when the iterable is
                // not a Collection.
                ArrayList keyNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    keyNames.add(((Preferences.Key) iterator.next()).getName());
                }
                // Example: stored keys {"a","b"} with requested {"a","c"} gives true because "c"
                // is missing, and requested {"a"} gives false.
                Set set = (Set) target;
                // When set is MIGRATE_ALL_KEYS the answer stays true. An empty set gives false.
                if (set != SharedPreferencesMigrationKt.getMIGRATE_ALL_KEYS()) {
                    // True when at least one requested key is not present yet.
                    boolean anyMissing = false;
                    for (Object key : set) {
                        if (!keyNames.contains((String) key)) {
                            anyMissing = true;
                            break;
                        }
                    }
                    answer = anyMissing;
                }
                return Boolean.valueOf(answer);
            }
            case 3:
                // Result is the Preferences receiver from create; the function's own return value
                // is dropped.
                ResultKt.throwOnFailure(objResult);
                ((Function1) target).invoke((Preferences) this.result);
                return unit;
            default: {
                ResultKt.throwOnFailure(objResult);
                CoroutineScope scope = (CoroutineScope) this.result;
                LifecycleScopeHolder lifecycleScope = (LifecycleScopeHolder) target;
                LifecycleRegistryHolder lifecycle = lifecycleScope.lifecycle;
                // Lifecycle.State orders DESTROYED before INITIALIZED, so every state except
                // DESTROYED registers the holder as an observer.
                if (lifecycle.state.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(lifecycleScope);
                } else {
                    // A destroyed lifecycle cancels the scope's Job instead. A context without a
                    // Job is left alone, and cancel with null uses the default cancellation cause.
                    Job job = scope.getCoroutineContext().get(Job.Key);
                    if (job != null) {
                        job.cancel(null);
                    }
                }
                return unit;
            }
        }
    }
}
