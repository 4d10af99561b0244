// Stand-in for a shrunk name of androidx.datastore.preferences.core.Preferences.Key (datastore is not on the
// classpath): a is name.
package P;

public final class d_2 {
    public String a;
}
