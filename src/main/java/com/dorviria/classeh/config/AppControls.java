/*
 * Wraps one optional updates block, read from and written to a JSON object whose only key is
 * updates. The nested $serializer reads that key when it is present, sets bit 0 of a mask when it
 * does, and passes the mask to the constructor, which keeps updates only when that bit is set.
 * serialize writes the key only for a non-null value or when the encoder asks for defaults.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

public final class AppControls {

    public final Updates updates;
    public static final AppControlsCompanion Companion = new AppControlsCompanion();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppControls)) {
            return false;
        }

        AppControls controls = (AppControls) other;
        // Equality depends on updates alone. Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.updates, controls.updates)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // A null updates hashes to 0; otherwise the hash is that of updates itself. This keeps the
        // hash consistent with equals, which also looks only at updates.
        Updates updates = this.updates;
        if (updates == null) {
            return 0;
        }
        return updates.hashCode();
    }

    @Override
    public final String toString() {
        return "AppControls(updates=" + this.updates + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new $serializer();
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorviria.classeh.config.AppControls", INSTANCE, 1);
            // This is the only element, at index 0. It is marked optional, so an object without
            // updates decodes to a null field.
            serialDescriptor.addElement("updates", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { BuiltinSerializersKt.getNullable(Updates.$serializer.INSTANCE) };
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final AppControls deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);

            Updates updates = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE stops the loop, and any index other than 0 throws
                // UnknownFieldException. A repeated updates element is read again and the bit
                // stays set.
                int index = dec.decodeElementIndex(desc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index != 0) {
                    throw new UnknownFieldException(index);
                } else {
                    // A JSON null here sets the bit yet stores null, the same result as an absent
                    // key.
                    updates = (Updates) dec.decodeNullableSerializableElement(desc, 0, Updates.$serializer.INSTANCE, updates);
                    seen |= 1;
                }
            }
            dec.endStructure(desc);
            return new AppControls(seen, updates);
        }

        public final void serialize(Encoder encoder, AppControls controls) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(controls, "value");
            Updates updates = controls.updates;
            SerialDescriptor desc = descriptor;
            CompositeEncoder enc = encoder.beginStructure(desc);
            // With a null updates and an encoder that declines defaults, nothing is written inside
            // the object, so the output is an empty object.
            if (enc.shouldEncodeElementDefault(desc, 0) || updates != null) {
                enc.encodeNullableSerializableElement(desc, 0, Updates.$serializer.INSTANCE, updates);
            }
            enc.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point that casts its argument, so a value of any other type throws
            // ClassCastException.
            serialize(encoder, (AppControls) value);
        }

        private $serializer() {
        }
    }

    /**
     * With seen = 0, updates ends up null even when a non-null argument is passed.
     */
    public AppControls(int seen, Updates updates) {
        // Bit 0 of the mask marks whether updates was present.
        if ((seen & 1) == 0) {
            this.updates = null;
        } else {
            this.updates = updates;
        }
    }
}
