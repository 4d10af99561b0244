// Stand-in for a shrunk name of kotlinx.serialization.json.internal.WriteMode: holds one (mode); i.a() is
// getEntries().size().
package app.json;

import kotlinx.serialization.json.internal.WriteMode;

public final class t_2 {
    public static final t_2 OBJ = new t_2(WriteMode.OBJ);
    public static final Entries i = new Entries();
    public final WriteMode mode;

    private t_2(WriteMode mode) {
        this.mode = mode;
    }

    public static final class Entries {
        public int a() {
            return WriteMode.getEntries().size();
        }
    }
}
