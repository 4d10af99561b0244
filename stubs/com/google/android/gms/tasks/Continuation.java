// Stand-in for a shrunk name of com.google.android.gms.tasks.Continuation (Play services are not served).
package tasks;

public interface TaskContinuation {
    Object then(Task task) throws Exception;
}
