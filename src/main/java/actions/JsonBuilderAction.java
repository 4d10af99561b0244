package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * The settings of each Json { ... } the app builds. Kind 3 reads the bundled config, kind 4 the
 * push history file and kind 5 push payloads: all of them skip keys they do not know.
 */
public final class JsonBuilderAction implements Function1<JsonBuilder, Unit> {
    private final int kind;

    public JsonBuilderAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(JsonBuilder builder) {
        // Every kind skips unknown keys, so input with extra fields still parses.
        builder.setIgnoreUnknownKeys(true);
        // Kind 4 writes default values too; every other kind reads leniently instead.
        if (kind == 4) {
            builder.setEncodeDefaults(true);
        } else {
            builder.setLenient(true);
        }
        return Unit.INSTANCE;
    }
}
