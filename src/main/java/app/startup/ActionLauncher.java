package app.startup;

import app.flow.Host;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * How the location race ends when no provider gave a fix: kind 0 (every provider answered without
 * one) falls back to the last known fix; kind 1 (the last provider failed to start) reports that
 * failure.
 */
public final class ActionLauncher implements Function0 {
    public final Throwable failure;
    public final Function1 onFailed;
    public final Host host;
    public final Function1 onFound;
    public final int kind;

    public ActionLauncher(Throwable failure, Function1 onFailed, Host host, Function1 onFound, int kind) {
        this.failure = failure;
        this.onFailed = onFailed;
        this.host = host;
        this.onFound = onFound;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 falls back to the newest last known fix; failure goes unused.
        if (kind == 0) host.requestLocation(onFound, onFailed);
        else onFailed.invoke(failure);
        return Unit.INSTANCE;
    }
}
