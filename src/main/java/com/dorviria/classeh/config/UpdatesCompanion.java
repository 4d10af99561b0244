/*
 * Hands out the single generated Updates serializer instance for encoding and decoding.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.KSerializer;

public final class UpdatesCompanion {

    public final KSerializer serializer() {
        return Updates.$serializer.INSTANCE;
    }
}
