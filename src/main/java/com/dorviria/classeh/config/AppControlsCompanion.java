/*
 * Hands out the single generated AppControls serializer instance for encoding and decoding.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.KSerializer;

public final class AppControlsCompanion {

    public final KSerializer serializer() {
        return AppControls.$serializer.INSTANCE;
    }
}
