// Stand-in for a shrunk name merged from kotlinx.serialization.descriptors.StructureKind's objects: holds one
// (kind); h is OBJECT, e is CLASS.
package n2;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public final class g_2 {
    public static final g_2 h = new g_2(StructureKind.OBJECT.INSTANCE);
    public static final g_2 e = new g_2(StructureKind.CLASS.INSTANCE);

    public final SerialKind kind;

    public g_2(SerialKind kind) {
        this.kind = kind;
    }
}
