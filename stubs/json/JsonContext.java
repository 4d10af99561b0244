// Stand-in for a shrunk name of kotlinx.serialization.json.Json: hands on to it.
package json;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

public final class JsonContext {
    public final Json json;

    public JsonContext(Json json) {
        this.json = json;
    }

    public Object decode(String text, DeserializationStrategy deserializer) {
        return json.decodeFromString(deserializer, text);
    }
}
