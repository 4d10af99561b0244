// Stand-in for com.google.firebase.concurrent.DelegatingScheduledFuture (Firebase is not served): a resolvable
// future; Completer is the completer it hands to its resolver.
package com.google.firebase.concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;

public class DelegatingScheduledFuture extends AbstractResolvableFuture {
    /** future is the DelegatingScheduledFuture that it completes; setException fails it. */
    public static final class Completer {
        public DelegatingScheduledFuture future;

        public void setException(Exception exception) {
            if (AbstractResolvableFuture.ATOMIC_HELPER.casValue(future, null, exception)) {
                AbstractResolvableFuture.complete(future);
            }
        }
    }
}
