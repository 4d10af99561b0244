package app.json

import jsoncompat.JsonTreeReader
import kotlinx.serialization.json.JsonElement

internal class ElementReadLambda(private val reader: JsonTreeReader) {

    lateinit var input: DeepRecursiveScope<Unit, JsonElement>

    suspend fun read(): JsonElement {
        // The `input` property is shadowed here by the reader's lexer, so the recursive scope
        // must be reached through `this.input`.
        val input = reader.lexer
        // The reader's token codes: 1 and 0 are literals, 6 is read recursively through the scope, 8 directly.
        return when (input.peek().toInt()) {
            1 -> reader.readValue(true)
            0 -> reader.readValue(false)
            // This needs `input` to be assigned before `read` runs; an unassigned lateinit
            // property throws when it is read.
            6 -> reader.readObject(this.input)
            8 -> reader.readArray()
            else -> input.fail("Can't begin reading element, unexpected token")
        }
    }
}
