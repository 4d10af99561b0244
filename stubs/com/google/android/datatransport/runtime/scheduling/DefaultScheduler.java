// Stand-in for a shrunk name of DataTransport's DefaultScheduler (not served): keeps what it is given.
package r0;

import java.util.concurrent.Executor;

public final class a_2 {
    public final Executor executor;
    public final n0.d_2 backendRegistry;
    public final B0.b_2 workScheduler;
    public final t0.d_2 eventStore;
    public final u0.c_2 guard;

    public a_2(Executor executor, n0.d_2 backendRegistry, B0.b_2 workScheduler, t0.d_2 eventStore, u0.c_2 guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
