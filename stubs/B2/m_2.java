// Stand-in for a shrunk name of kotlinx.serialization.builtins.BuiltinSerializersKt: a is
// MapSerializer(StringSerializer, value), the key serializer fixed by R8.
package B2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

public final class m_2 {
    public static p2.D_2 a(KSerializer valueSerializer) {
        return new p2.D_2(BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, valueSerializer));
    }
}
