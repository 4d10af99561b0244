/*
 * Receives the outcome of a location permission request and either reports the refused permissions
 * or asks for a current location. When providers are available, it starts one request per
 * provider, each with its own CancellationSignal. The per-provider listeners, a 20-second timeout
 * and this method's own synchronous-failure path share a finished flag, a remaining count, a
 * timeout reference and the signal list. The failure path shows the finishing order: set the flag,
 * remove the timeout, cancel every signal, then report.
 */
package app.flow;

import app.callback.ResultCallback;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.core.location.LocationManagerCompat;

import app.startup.ActionLauncher;

import android.os.CancellationSignal;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handles the location permission answer: reports the denied permissions, or asks every provider
 * for a current fix under a shared timeout.
 */
public final class LocationPermissionCallback implements Function2 {
    public final ResultCallback callback;
    public final TokenHandler owner;

    public LocationPermissionCallback(ResultCallback callback, TokenHandler owner) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object allGranted, Object results) {
        // allGranted is the combined answer, and results maps each requested permission to its own
        // grant.
        boolean granted = (Boolean) allGranted;
        Map resultMap = (Map) results;
        Intrinsics.checkNotNullParameter(resultMap, "results");
        if (!granted) {
            // The map keeps the iteration order of results. With FINE refused and COARSE granted,
            // the message is permission_denied:android.permission.ACCESS_FINE_LOCATION.
            Map denied = new LinkedHashMap();
            for (Object item : resultMap.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (!((Boolean) entry.getValue())) denied.put(entry.getKey(), entry.getValue());
            }
            String message = "permission_denied:" + CollectionsKt.joinToString(
                    denied.keySet(), ",", "", "", -1, "...", null);
            callback.invoke(new Failure(message));
        } else {
            // The owner's source is the Host given to TokenHandler's kind-1 constructor.
            Host lastFix = (Host) owner.source;
            LocationCallback onFound = new LocationCallback(callback, 0);
            LocationCallback onFailed = new LocationCallback(callback, 1);
            ArrayList<String> providers;
            // If listing providers throws, the error goes to onFailed at once and no request
            // starts.
            try {
                providers = lastFix.listProviders();
            } catch (Exception e) {
                onFailed.invoke(e);
                return Unit.INSTANCE;
            }
            if (providers.isEmpty()) {
                // With no providers, Host.requestLocation is used instead, with the same success
                // and failure callbacks.
                lastFix.requestLocation(onFound, onFailed);
            } else {
                ArrayList<CancellationSignal> signals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(providers, 10));
                for (String provider : providers) {
                    signals.add(new CancellationSignal());
                }
                // These refs let the listeners, the timeout and this loop read and change the same
                // values.
                BooleanRef finished = new BooleanRef();
                IntRef remaining = new IntRef();
                remaining.element = providers.size();
                ObjectRef timeout = new ObjectRef();
                // The runnable receives the ref that will hold itself. The ref is filled before
                // posting, so later lookups of the timeout find it set.
                TimeoutRunnable runnable = new TimeoutRunnable(
                        lastFix, onFound, onFailed, finished, timeout, signals);
                timeout.element = runnable;
                // The timeout is posted before any request starts, so it is already in place when
                // a listener or a synchronous failure goes to remove it.
                lastFix.handler.postDelayed(runnable, 20_000L);
                int i = 0;
                for (String provider : providers) {
                    int nextIndex = i + 1;
                    // i can only be negative after int overflow, which would take more than
                    // Integer.MAX_VALUE providers.
                    if (i < 0) CollectionsKt.throwIndexOverflow();
                    try {
                        LocationManagerCompat.getCurrentLocation(
                                lastFix.locationManager,
                                provider,
                                signals.get(i),
                                lastFix.executor,
                                new SingleUpdateListener(
                                        remaining, onFound, finished, lastFix, timeout, signals, onFailed));
                    } catch (Exception failure) {
                        // A provider whose request throws counts as answered and lowers the count.
                        // For two providers that both throw, the count goes 2, 1, 0 and the second
                        // failure reports.
                        remaining.element--;
                        // The last provider failed synchronously: finish now instead of waiting for the timeout.
                        if (remaining.element == 0) {
                            Function0 launch = new ActionLauncher(failure, onFailed, lastFix, onFound, 1);
                            // This step is skipped when finished is already set, so this path
                            // reports through the launcher at most once.
                            if (!finished.element) {
                                finished.element = true;
                                Handler handler = lastFix.handler;
                                Object timeoutTask = timeout.element;
                                if (timeoutTask == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("timeout");
                                }
                                handler.removeCallbacks((Runnable) timeoutTask);
                                for (CancellationSignal signal : signals) {
                                    signal.cancel();
                                }
                                launch.invoke();
                            }
                        }
                    }
                    i = nextIndex;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
