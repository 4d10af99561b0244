// Stand-in for a shrunk name of kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder: holds one
// (builder); b is its elementNames.
package n2;

import java.util.List;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class a_2 {
    public final ClassSerialDescriptorBuilder builder;
    public final List b;

    public a_2(String serialName) {
        this.builder = new ClassSerialDescriptorBuilder(serialName);
        this.b = builder.getElementNames$kotlinx_serialization_core();
    }
}
