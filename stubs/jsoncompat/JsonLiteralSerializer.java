// Stand-in for kotlinx.serialization.json.JsonLiteralSerializer (the class is not public): its descriptor,
// read through JsonElementSerializer's JsonLiteral element.
package jsoncompat;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElementSerializer;

public final class JsonLiteralSerializer {
    public static final SerialDescriptor descriptor = JsonElementSerializer.INSTANCE.getDescriptor().getElementDescriptor(2);
}
