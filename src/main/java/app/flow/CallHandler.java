package app.flow;

import app.bridge.BridgeRequest;
import app.callback.ResultCallback;

/** A single bridge call type; the outcome is delivered on the given callback. */
public interface CallHandler {
    /**
     * Implementations must invoke the callback exactly once per call.
     */
    void handle(BridgeRequest request, ResultCallback resultCallback);
}
