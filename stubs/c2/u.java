// Stand-in for a shrunk name of kotlinx.coroutines.Job.Key: c is the key.
package c2;

import kotlinx.coroutines.Job;

public final class u {
    public static final Job.Key c = Job.Key;
}
