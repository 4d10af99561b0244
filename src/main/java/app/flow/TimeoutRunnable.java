package app.flow;

import android.os.CancellationSignal;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * The location race's timeout: when no provider gave a fix in time, every request is cancelled and
 * the last known fix answers instead (or the failure).
 */
public final class TimeoutRunnable implements Runnable {
    public final Host host;
    public final Function1 onFound;
    public final Function1 onFailed;
    public final BooleanRef finished;
    public final ObjectRef timeout;
    public final ArrayList<CancellationSignal> signals;

    public TimeoutRunnable(Host host, Function1 onFound, Function1 onFailed, BooleanRef finished, ObjectRef timeout, ArrayList<CancellationSignal> signals) {
        this.host = host;
        this.onFound = onFound;
        this.onFailed = onFailed;
        this.finished = finished;
        this.timeout = timeout;
        this.signals = signals;
    }

    @Override
    public final void run() {
        // A provider has already answered, so there is nothing left to do.
        if (finished.element) return;
        // Marked as finished first, so a fix that arrives late is ignored.
        finished.element = true;
        // Stops every pending request, so that no fix arrives after the answer.
        for (CancellationSignal signal : signals) signal.cancel();
        // Falls back to the newest last known fix, or to the failure.
        host.requestLocation(onFound, onFailed);
    }
}
