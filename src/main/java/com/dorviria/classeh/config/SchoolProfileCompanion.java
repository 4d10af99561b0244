/*
 * Hands out the single generated SchoolProfile serializer instance for encoding and decoding.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.KSerializer;

public final class SchoolProfileCompanion {

    public final KSerializer serializer() {
        return SchoolProfile.$serializer.INSTANCE;
    }
}
