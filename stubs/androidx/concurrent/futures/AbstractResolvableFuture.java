// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture (the members used here are private in concurrent-futures, which is not on the classpath): NULL stands for a null result,
// ATOMIC_HELPER.casValue sets the value once, complete wakes the waiters.
package androidx.concurrent.futures;

public abstract class AbstractResolvableFuture {
    public static final Object NULL = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    public volatile Object value;

    /**
     * Only notifies monitors; the real complete also runs the future's listeners.
     */
    public static void complete(AbstractResolvableFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class AtomicHelper {
        public boolean casValue(AbstractResolvableFuture future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}
