// Stand-in for com.google.firebase.concurrent.DelegatingScheduledFuture (Firebase is not served): a resolvable
// future.
package executors;

public class ResultFuture extends futures.BaseFuture {
}
