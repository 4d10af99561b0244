// Stand-in for a shrunk name of androidx.datastore.core.State (datastore is not on the classpath): a is version.
package K;

public class O_2 {
    public int a;
}
