// Stand-in for com.google.firebase.concurrent.LimitedConcurrencyExecutor (Firebase is not served): finish is
// maybeEnqueueNext, run after each task.
package dispatch;

public abstract class ExternalLinkHandler {
    public abstract void finish();
}
