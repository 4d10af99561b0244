// Stand-in for a shrunk name of kotlinx.coroutines.Job: is one; c is cancel(cause).
package c2;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public interface T_2 extends Job {
    default void c(CancellationException cause) {
        cancel(cause);
    }
}
