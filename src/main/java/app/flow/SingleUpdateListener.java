package app.flow;

import android.location.Location;
import android.os.CancellationSignal;

import androidx.core.util.Consumer;

import app.startup.ActionLauncher;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * One provider's answer in the location race. The first fix wins: the timeout and the other
 * requests are cancelled and the fix answers. A provider without a fix (null) only counts down;
 * when the last one has none, the last known fix answers instead (or the failure).
 */
public final class SingleUpdateListener implements Consumer<Location> {
    public final IntRef remaining;
    public final Function1 onFound;
    public final BooleanRef finished;
    public final Host host;
    public final ObjectRef timeout;
    public final ArrayList<CancellationSignal> signals;
    public final Function1 onFailed;

    public SingleUpdateListener(IntRef remaining, Function1 onFound, BooleanRef finished, Host host, ObjectRef timeout, ArrayList<CancellationSignal> signals, Function1 onFailed) {
        this.remaining = remaining;
        this.onFound = onFound;
        this.finished = finished;
        this.host = host;
        this.timeout = timeout;
        this.signals = signals;
        this.onFailed = onFailed;
    }

    @Override
    public final void accept(Location fix) {
        // Once the race has been won or has timed out, later answers are ignored.
        if (finished.element) return;
        // A null fix only counts down: with 3 providers, only the third null ends the race.
        if (fix == null && --remaining.element > 0) return;
        // Set before any callback runs, so a second answer returns at once.
        finished.element = true;
        // The pending timeout is removed so that it cannot answer a second time.
        host.handler.removeCallbacks((Runnable) timeout.element);
        // Stops the other providers' requests, so no further fix comes in.
        for (CancellationSignal signal : signals) signal.cancel();
        if (fix != null) onFound.invoke(fix);
        else new ActionLauncher(null, onFailed, host, onFound, 0).invoke();
    }
}
