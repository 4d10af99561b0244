// Stand-in for a shrunk name merged from two Firebase classes (Firebase is not served): as written in
// FirebaseDispatcher it is GlobalLibraryVersionRegistrar (instance); in DownloadCompleteTask it completes a
// DelegatingScheduledFuture (future; fail is setException).
package platform;

import futures.BaseFuture;

public final class WindowInsetsHelper {
    public static WindowInsetsHelper instance;

    public Object future;

    public WindowInsetsHelper(int mergeId) {
    }

    public void fail(Exception exception) {
        BaseFuture resolvable = (BaseFuture) future;
        if (BaseFuture.HELPER.compareAndSetValue(resolvable, null, exception)) {
            BaseFuture.complete(resolvable);
        }
    }
}
