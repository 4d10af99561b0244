// Stand-in for com.google.firebase.concurrent.CustomThreadFactory (Firebase is not served): the priority and
// StrictMode policy of its threads.
package executors;

import android.os.StrictMode;

public final class PriorityThreadFactory {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityThreadFactory(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
