// Stand-in for com.google.android.gms.tasks.Continuation (Play services are not served): then reads the
// finished task (tasks.Task, the zzw behind a Task).
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(tasks.Task task) throws Exception;
}
