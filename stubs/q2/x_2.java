// Stand-in for a shrunk name of kotlinx.serialization.json.JsonObjectSerializer's descriptor: b is it.
package q2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonObjectSerializer;

public final class x_2 {
    public static final SerialDescriptor b = JsonObjectSerializer.INSTANCE.getDescriptor();
}
