// Stand-in for androidx.datastore.migrations.SharedPreferencesMigrationKt (the datastore Android library is
// not on the classpath): MIGRATE_ALL_KEYS, the set that asks to migrate every key.
package androidx.datastore.migrations;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SharedPreferencesMigrationKt {
    private static final Set MIGRATE_ALL_KEYS = new LinkedHashSet();

    public static Set getMIGRATE_ALL_KEYS() {
        return MIGRATE_ALL_KEYS;
    }
}
