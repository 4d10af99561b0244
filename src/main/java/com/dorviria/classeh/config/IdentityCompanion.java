/*
 * Hands out the single generated Identity serializer instance for encoding and decoding.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.KSerializer;

public final class IdentityCompanion {

    public final KSerializer serializer() {
        return Identity.$serializer.INSTANCE;
    }
}
