// Stand-in for a shrunk name of kotlinx.serialization.descriptors.SerialDescriptorImpl: holds one (descriptor).
package n2;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialKind;

public final class e_2 {
    public final SerialDescriptor descriptor;

    public e_2(String serialName, SerialKind kind, int elementsCount, List typeParameters, a_2 builder) {
        this.descriptor = new SerialDescriptorImpl(serialName, kind, elementsCount, typeParameters, builder.builder);
    }
}
