// Stand-in for a shrunk name of androidx.datastore.migrations.SharedPreferencesMigrationKt (the datastore
// Android library is not on the classpath): a is MIGRATE_ALL_KEYS.
package O;

import java.util.LinkedHashSet;
import java.util.Set;

public final class k_2 {
    public static final Set a = new LinkedHashSet();
}
