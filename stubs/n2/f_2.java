// Stand-in for a shrunk name of kotlinx.serialization.descriptors.SerialKind.ENUM: f is its INSTANCE.
package n2;

import kotlinx.serialization.descriptors.SerialKind;

public final class f_2 {
    public static final SerialKind f = SerialKind.ENUM.INSTANCE;
}
