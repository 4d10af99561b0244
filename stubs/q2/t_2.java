// Stand-in for a shrunk name of kotlinx.serialization.json.JsonNullSerializer's descriptor: b is it.
package q2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonNullSerializer;

public final class t_2 {
    public static final SerialDescriptor b = JsonNullSerializer.INSTANCE.getDescriptor();
}
