// Stand-in for com.google.android.gms.tasks.Task (Play services are not served): a task already done
// with its result, so a success listener runs at once.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // Runs at once on this thread; the real Task calls back on the main thread.
        listener.onSuccess(result);
        return this;
    }
}
