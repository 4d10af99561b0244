package app.json

import app.support.JsonReader
import kotlinx.serialization.json.JsonElement

internal class ElementReadLambda(private val reader: JsonReader) {

    lateinit var input: DeepRecursiveScope<Unit, JsonElement>

    suspend fun read(): JsonElement {
        // The `input` property is shadowed here by the reader's source, so the recursive scope
        // must be reached through `this.input`.
        val input = reader.source
        // Códigos de token do leitor: 1 e 0 são literais, 6 é lido de forma recursiva pelo escopo, 8 diretamente.
        return when (input.peek().toInt()) {
            1 -> reader.readLiteral(true)
            0 -> reader.readLiteral(false)
            // This needs `input` to be assigned before `read` runs; an unassigned lateinit
            // property throws when it is read.
            6 -> reader.readElement(this.input)
            8 -> reader.readNull()
            else -> input.fail("Can't begin reading element, unexpected token")
        }
    }
}
