package app.flow;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

/**
 * Two roles under one name. Built on a Context it is the location source of the location action:
 * its providers, its main-thread handler and executor, and the last known fix as the fallback.
 * Built on a Runnable it is the prompt of the prompt action.
 */
public final class Host {
    public final LocationManager locationManager;
    public final Handler handler;
    public final Executor executor;
    public final Runnable prompt;

    public Host(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.handler = new Handler(Looper.getMainLooper());
        this.executor = ContextCompat.getMainExecutor(context);
        this.prompt = null;
    }

    /**
     * A prompt host has no location fields; calling the location methods on it throws
     * NullPointerException.
     */
    public Host(Runnable prompt) {
        this.locationManager = null;
        this.handler = null;
        this.executor = null;
        this.prompt = prompt;
    }

    /** The enabled providers that can give a fix of their own (not "passive"). */
    public final ArrayList<String> listProviders() {
        ArrayList<String> providers = new ArrayList<>();
        for (String provider : locationManager.getProviders(true)) {
            // The passive provider only passes on fixes that others asked for, so it cannot start
            // a fix of its own.
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) providers.add(provider);
        }
        return providers;
    }

    /** Answers with the newest last known fix of any provider, or fails with "location_unavailable". */
    public final void requestLocation(Function1 onFound, Function1 onFailed) {
        Location best = null;
        try {
            // Every provider, enabled or not, may still hold an older fix.
            for (String provider : locationManager.getAllProviders()) {
                Location fix = locationManager.getLastKnownLocation(provider);
                // The newest fix by time wins; when two times are equal, the one seen first stays.
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            }
        } catch (RuntimeException e) {
            onFailed.invoke(e);
            return;
        }
        // Exactly one of onFound and onFailed runs.
        if (best != null) onFound.invoke(best);
        else onFailed.invoke(new IllegalStateException("location_unavailable"));
    }

    public final void showPrompt() {
        // Only for a Host built on a Runnable; otherwise prompt is null.
        prompt.run();
    }
}
