// Stand-in for com.google.firebase.concurrent.DelegatingScheduledFuture (Firebase is not served): a resolvable
// future; Completer is the completer it hands to its resolver.
package com.google.firebase.concurrent;

import futures.BaseFuture;

public class DelegatingScheduledFuture extends BaseFuture {
    /** future is the DelegatingScheduledFuture that it completes; setException fails it. */
    public static final class Completer {
        public DelegatingScheduledFuture future;

        public void setException(Exception exception) {
            if (BaseFuture.HELPER.compareAndSetValue(future, null, exception)) {
                BaseFuture.complete(future);
            }
        }
    }
}
