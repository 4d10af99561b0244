// Stand-in for a shrunk name of kotlinx.serialization.json.JsonImpl, the Json that Json { ... } makes:
// holds it and hands on to it.
package q2;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

public final class o_2 extends c_2 {
    public o_2(Json json) {
        super(json);
    }

    public JsonElement parseToJsonElement(String string) {
        return json.parseToJsonElement(string);
    }
}
