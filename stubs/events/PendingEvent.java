// Stand-in for the delivery runnable of an unidentified library dispatcher (see dispatch.Dispatcher).
package events;

import dispatch.Dispatcher;

public class PendingEvent implements Runnable {
    public final EventPayload payload;
    public final Dispatcher dispatcher;

    public PendingEvent(EventPayload payload, Dispatcher dispatcher) {
        this.payload = payload;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
    }
}
