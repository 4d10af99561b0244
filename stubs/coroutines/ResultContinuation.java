// Stand-in for a shrunk name of kotlin.coroutines.Continuation (suspendCoroutine's SafeContinuation): is one.
package coroutines;

public interface ResultContinuation extends kotlin.coroutines.Continuation {
}
