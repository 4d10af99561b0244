// Stand-in for a shrunk name of kotlinx.serialization.json.JsonPrimitiveSerializer's descriptor: b is it.
package q2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class A_2 {
    public static final SerialDescriptor b = JsonPrimitiveSerializer.INSTANCE.getDescriptor();
}
