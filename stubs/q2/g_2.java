// Stand-in for a shrunk name of kotlinx.serialization.json.JsonArraySerializer's descriptor: b is it.
package q2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArraySerializer;

public final class g_2 {
    public static final SerialDescriptor b = JsonArraySerializer.INSTANCE.getDescriptor();
}
