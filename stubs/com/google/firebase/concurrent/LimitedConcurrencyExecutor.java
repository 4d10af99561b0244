// Stand-in for com.google.firebase.concurrent.LimitedConcurrencyExecutor (Firebase is not served):
// maybeEnqueueNext runs after each task.
package com.google.firebase.concurrent;

public abstract class LimitedConcurrencyExecutor {
    public abstract void maybeEnqueueNext();
}
