// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture (not on the classpath): NULL_VALUE is
// NULL, HELPER.compareAndSetValue is ATOMIC_HELPER.casValue, complete wakes the waiters.
package futures;

public abstract class BaseFuture {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper HELPER = new AtomicHelper();

    public volatile Object value;

    public static void complete(BaseFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class AtomicHelper {
        public boolean compareAndSetValue(BaseFuture future, Object expect, Object update) {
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
