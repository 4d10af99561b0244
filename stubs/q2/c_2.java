// Stand-in for a shrunk name of kotlinx.serialization.json.Json: holds one (json) and hands on to it.
package q2;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

public class c_2 {
    public final Json json;
    /** configuration. */
    public final l.t_2 a;

    public c_2(Json json) {
        this.json = json;
        this.a = new l.t_2(json.getConfiguration());
    }

    /** decodeFromString(deserializer, string). */
    public Object a(String string, DeserializationStrategy deserializer) {
        return json.decodeFromString(deserializer, string);
    }
}
