// Stand-in for a shrunk name of com.google.android.gms.tasks.RuntimeExecutionException (not served).
package tasks;

public final class TaskFailedException extends RuntimeException {
    public TaskFailedException(Throwable cause) {
        super(cause);
    }
}
