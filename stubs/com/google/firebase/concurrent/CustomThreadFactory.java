// Stand-in for com.google.firebase.concurrent.CustomThreadFactory (Firebase is not served): the priority and
// StrictMode policy of its threads.
package executors;

import android.os.StrictMode;

public final class PriorityThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
