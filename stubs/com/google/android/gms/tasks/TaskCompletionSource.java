// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Play services are not served): task is its
// Task (zza); setResult and setException complete it.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public final zzw task = new zzw();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
