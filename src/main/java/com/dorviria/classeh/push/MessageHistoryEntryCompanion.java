/*
 * Hands out the single generated serializer instance for message history entries, for both
 * encoding and decoding.
 */
package com.dorviria.classeh.push;

import kotlinx.serialization.KSerializer;

public final class MessageHistoryEntryCompanion {

    public final KSerializer serializer() {
        return MessageHistory$Entry.$serializer.INSTANCE;
    }
}
