/*
 * Wraps an optional Identity under the JSON key identity, forming the middle link of the chain
 * that AppConfig.getStartPage follows. Its $serializer hands the nested object to
 * Identity.$serializer, records in bit 0 of a mask whether the key was read, and passes the mask
 * to the constructor, which keeps identity only when that bit is set. Encoding writes the key for
 * a non-null identity or when the encoder asks for defaults.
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

public final class SchoolProfile {

    public final Identity identity;
    public static final SchoolProfileCompanion Companion = new SchoolProfileCompanion();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SchoolProfile)) {
            return false;
        }

        SchoolProfile profile = (SchoolProfile) other;
        // Equality and hashCode depend only on identity, which in turn compares by its startPage.
        // Two profiles whose identities hold the same page are therefore equal.
        return Intrinsics.areEqual(this.identity, profile.identity);
    }

    @Override
    public final int hashCode() {
        Identity identity = this.identity;
        return identity == null ? 0 : identity.hashCode();
    }

    @Override
    public final String toString() {
        // The nested Identity prints through its own toString, so the result shows the start page
        // inside.
        return "SchoolProfile(identity=" + this.identity + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new $serializer();
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorviria.classeh.config.SchoolProfile", INSTANCE, 1);
            // The single element, at index 0, is optional, so an object without identity decodes
            // to a null field.
            serialDescriptor.addElement("identity", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The nested Identity is read and written by its own $serializer, wrapped as nullable
            // so that a JSON null is accepted.
            return new KSerializer[] { BuiltinSerializersKt.getNullable(Identity.$serializer.INSTANCE) };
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
        public final SchoolProfile deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);

            int seen = 0;
            Identity identity = null;
            boolean reading = true;
            while (reading) {
                int index = dec.decodeElementIndex(desc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index != 0) {
                    throw new UnknownFieldException(index);
                } else {
                    // The nested identity object is decoded here. An explicit null sets the bit
                    // but leaves identity null.
                    identity = (Identity) dec.decodeNullableSerializableElement(desc, 0, Identity.$serializer.INSTANCE, identity);
                    seen |= 1;
                }
            }
            dec.endStructure(desc);
            return new SchoolProfile(seen, identity);
        }

        public final void serialize(Encoder encoder, SchoolProfile profile) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(profile, "value");
            Identity identity = profile.identity;
            SerialDescriptor desc = descriptor;
            CompositeEncoder enc = encoder.beginStructure(desc);
            // When identity is null and the encoder declines defaults, the key is omitted and the
            // profile is written as an empty object.
            if (enc.shouldEncodeElementDefault(desc, 0) || identity != null) {
                enc.encodeNullableSerializableElement(desc, 0, Identity.$serializer.INSTANCE, identity);
            }
            enc.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point that casts its argument, so a value of another type throws
            // ClassCastException.
            serialize(encoder, (SchoolProfile) value);
        }

        private $serializer() {
        }
    }

    /**
     * With seen = 1, the passed Identity is kept. With seen = 0, the field is null even if a
     * non-null Identity is passed.
     */
    public SchoolProfile(int seen, Identity identity) {
        // Bit 0 of the mask marks whether identity was present.
        if ((seen & 1) == 0) {
            this.identity = null;
        } else {
            this.identity = identity;
        }
    }
}
