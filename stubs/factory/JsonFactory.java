// Stand-in for a shrunk name of kotlinx.serialization.json.JsonKt (Json { ... }): hands on to it.
package factory;

import json.JsonContext;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class JsonFactory {
    public static JsonContext create(Function1 builderAction) {
        return new JsonContext(JsonKt.Json(Json.Default, builderAction));
    }
}
