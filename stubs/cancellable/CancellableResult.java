// Stand-in for a shrunk name of kotlinx.coroutines.CancellableContinuationImpl (suspendCancellableCoroutine):
// is a CancellableContinuation.
package cancellable;

public interface CancellableResult extends kotlinx.coroutines.CancellableContinuation {
}
