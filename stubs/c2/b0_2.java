// Stand-in for a shrunk name of kotlinx.coroutines.Job: holds one and hands on to it.
package c2;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class b0_2 {
    public final Job job;

    public b0_2(Job job) {
        this.job = job;
    }

    public void c(CancellationException cause) {
        job.cancel(cause);
    }
}
