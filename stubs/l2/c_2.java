// Stand-in for a shrunk name of kotlinx.serialization.json.internal.JsonException: is one.
package l2;

import kotlinx.serialization.json.internal.JsonException;

public class c_2 extends JsonException {
    public c_2(String message) {
        super(message);
    }
}
