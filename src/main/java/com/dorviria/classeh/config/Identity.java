/*
 * Holds an optional start page string read from the JSON key start_page. Its $serializer decodes
 * that key, marks bit 0 of a mask when the key appears, and passes both to the constructor, which
 * keeps the string only when the bit is set. Encoding writes the key when the value is non-null or
 * when the encoder asks for defaults. The string is stored exactly as read, without trimming or
 * checking.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

public final class Identity {

    public final String startPage;
    public static final IdentityCompanion Companion = new IdentityCompanion();

    @Override
    public final String toString() {
        // The value is printed as stored, so surrounding whitespace and a null both appear in the
        // text.
        return "Identity(startPage=" + this.startPage + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Identity)) {
            return false;
        }

        Identity identity = (Identity) other;
        // Equality rests on startPage alone, and two nulls count as equal.
        return Intrinsics.areEqual(this.startPage, identity.startPage);
    }

    @Override
    public final int hashCode() {
        String page = this.startPage;
        // This matches equals: null hashes to 0, otherwise the result is the String hash.
        return (page == null ? 0 : page.hashCode());
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new $serializer();
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorviria.classeh.config.Identity", INSTANCE, 1);
            // The sole element, at index 0, is optional, so an object without start_page decodes
            // to a null field.
            serialDescriptor.addElement("start_page", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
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
        public final Identity deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);

            int seen = 0;
            String startPage = null;
            boolean reading = true;
            while (reading) {
                int index = dec.decodeElementIndex(desc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index != 0) {
                    throw new UnknownFieldException(index);
                } else {
                    // An explicit JSON null sets the bit but stores null, the same outcome as a
                    // missing key.
                    startPage = (String) dec.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, startPage);
                    seen |= 1;
                }
            }
            dec.endStructure(desc);
            return new Identity(seen, startPage);
        }

        public final void serialize(Encoder encoder, Identity identity) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(identity, "value");
            String startPage = identity.startPage;
            SerialDescriptor desc = descriptor;
            CompositeEncoder enc = encoder.beginStructure(desc);
            // When startPage is null and the encoder declines defaults, nothing is written inside
            // the object, so it comes out empty.
            if (enc.shouldEncodeElementDefault(desc, 0) || startPage != null) {
                enc.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, startPage);
            }
            enc.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point that casts its argument, so a value of another type throws
            // ClassCastException.
            serialize(encoder, (Identity) value);
        }

        private $serializer() {
        }
    }

    /**
     * With seen = 1, the passed string is kept as it is, including a null. With seen = 0, the
     * field is null whatever string is passed.
     */
    public Identity(int seen, String startPage) {
        // Bit 0 of the mask marks whether startPage was present.
        if ((seen & 1) == 0) {
            this.startPage = null;
        } else {
            this.startPage = startPage;
        }
    }
}
