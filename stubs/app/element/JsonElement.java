// Stand-in for a shrunk name of kotlinx.serialization.json.JsonElement (a sealed class Java cannot extend): holds one.
package app.element;

public final class JsonElement {
    public final kotlinx.serialization.json.JsonElement element;

    public JsonElement(kotlinx.serialization.json.JsonElement element) {
        this.element = element;
    }
}
