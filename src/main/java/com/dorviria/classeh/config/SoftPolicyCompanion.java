/*
 * Hands out the single generated SoftPolicy serializer instance for encoding and decoding.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.KSerializer;

public final class SoftPolicyCompanion {

    public final KSerializer serializer() {
        return SoftPolicy.$serializer.INSTANCE;
    }
}
