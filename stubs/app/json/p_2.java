// Stand-in for a shrunk name of kotlinx.serialization.json.internal.StreamingJsonEncoder: holds one
// (encoder); i is encodeSerializableValue.
package app.json;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.internal.Composer;
import kotlinx.serialization.json.internal.StreamingJsonEncoder;

public final class p_2 {
    public final StreamingJsonEncoder encoder;

    public p_2(Composer composer, q2.c_2 json, t_2 mode, p_2[] modeReuseCache) {
        this.encoder = new StreamingJsonEncoder(composer, json.json, mode.mode, new JsonEncoder[modeReuseCache.length]);
    }

    public void i(SerializationStrategy serializer, Object value) {
        encoder.encodeSerializableValue(serializer, value);
    }
}
