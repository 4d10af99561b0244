// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Play services are not served): task is zza.
package tasks;

public class TaskCompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
