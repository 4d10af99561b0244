// Stand-in for kotlinx.serialization.json.internal.JsonTreeReader, whose readValue,
// readObject and readArray are private: holds one and hands each on to its public read(), which peeks
// the same token and reads the same element. lexer stands for its AbstractJsonLexer.
package jsoncompat;

import kotlin.DeepRecursiveScope;
import kotlin.Unit;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.AbstractJsonLexer;

public final class JsonTreeReader {
    public Lexer lexer;
    private kotlinx.serialization.json.internal.JsonTreeReader reader;

    /** A string (true) or other (false) literal. */
    public JsonElement readValue(boolean isString) {
        // isString is ignored here; read() decides by the peeked token.
        return reader.read();
    }

    public JsonElement readObject(DeepRecursiveScope<Unit, JsonElement> scope) {
        return reader.read();
    }

    public JsonElement readArray() {
        return reader.read();
    }

    /** The lexer: peek is peekNextToken, fail is fail(message, currentPosition, ""). */
    public static final class Lexer {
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
