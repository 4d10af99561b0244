// Stand-in for a shrunk name of kotlinx.serialization.json.JsonLiteralSerializer's descriptor (the class is not
// public): b is it, read through JsonElementSerializer's JsonLiteral element.
package q2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElementSerializer;

public final class q_2 {
    public static final SerialDescriptor b = JsonElementSerializer.INSTANCE.getDescriptor().getElementDescriptor(2);
}
