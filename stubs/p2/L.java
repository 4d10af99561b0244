// Stand-in for a shrunk name of kotlinx.serialization.internal.ObjectSerializer: holds one (serializer).
package p2;

import kotlinx.serialization.internal.ObjectSerializer;

public final class L {
    public final ObjectSerializer serializer;

    public L(ObjectSerializer serializer) {
        this.serializer = serializer;
    }
}
