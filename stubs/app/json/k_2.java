// Stand-in for a shrunk name of kotlinx.serialization.json.internal.JsonNamesMapKt: g is namingStrategy.
package app.json;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

public final class k_2 {
    public static JsonNamingStrategy g(SerialDescriptor descriptor, q2.c_2 json) {
        return JsonNamesMapKt.namingStrategy(descriptor, json.json);
    }
}
