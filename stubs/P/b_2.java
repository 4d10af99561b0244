// Stand-in for a shrunk name of androidx.datastore.preferences.core.Preferences (datastore is not on the
// classpath): a is asMap().
package P;

import java.util.Map;

public abstract class b_2 {
    public abstract Map a();
}
