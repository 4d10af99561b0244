// Stand-in for a shrunk name of kotlinx.serialization.json.internal.JsonTreeReader, whose readValue,
// readObject and readArray are private: holds one and hands each on to its public read(), which peeks
// the same token and reads the same element. source stands for its lexer (AbstractJsonLexer).
package app.support;

import kotlin.DeepRecursiveScope;
import kotlin.Unit;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.AbstractJsonLexer;
import kotlinx.serialization.json.internal.JsonTreeReader;

public final class JsonReader {
    public Source source;
    private JsonTreeReader reader;

    /** readValue(isString): a string (true) or other (false) literal. */
    public JsonElement readLiteral(boolean isString) {
        return reader.read();
    }

    /** readObject. */
    public JsonElement readElement(DeepRecursiveScope<Unit, JsonElement> scope) {
        return reader.read();
    }

    /** readArray. */
    public JsonElement readNull() {
        return reader.read();
    }

    /** The lexer: peek is peekNextToken, fail is fail(message, currentPosition, ""). */
    public static final class Source {
        private AbstractJsonLexer lexer;

        public byte peek() {
            return lexer.peekNextToken();
        }

        public <T> T fail(String message) {
            lexer.fail(message, lexer.currentPosition, "");
            throw new IllegalStateException(message);
        }
    }
}
