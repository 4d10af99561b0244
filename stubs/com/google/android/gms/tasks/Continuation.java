// Stand-in for com.google.android.gms.tasks.Continuation (Play services are not served): then reads the
// finished task (zzw, the class behind a Task).
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(zzw task) throws Exception;
}
