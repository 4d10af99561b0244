// Stand-in for a shrunk name of androidx.datastore.core.Data (datastore is not on the classpath): a State.
package K;

public final class c_2 extends O_2 {
}
