/*
 * Holds an optional update policy of three nullable values (an enabled flag, a version code and a
 * page URL) and carries its own kotlinx serializer, which maps them to the keys enabled,
 * version_code and page_url. Decoding collects the keys it sees into a bitmask and passes it to
 * the constructor, which keeps only values whose bit is set and leaves the rest null. Encoding
 * writes each non-null value and skips nulls unless the encoder asks for defaults. Equality,
 * hashing and the text form treat the three values as a whole.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class SoftPolicy {

    /**
     * Shared companion whose serializer() returns the nested serializer singleton.
     */
    public static final SoftPolicyCompanion Companion = new SoftPolicyCompanion();
    /**
     * Each of these stays null when its key was absent from the decoded input.
     */
    public final Boolean enabled;
    public final Integer versionCode;
    public final String pageUrl;

    /**
     * Generated serializer singleton; its descriptor lists the elements in index order 0 to 2, and
     * the decode and encode code below switches on those indices.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.dorviria.classeh.config.SoftPolicy",
                    serializer, 3);
            // The true flag marks each element optional, so input lacking any of these keys still
            // decodes.
            pluginGeneratedSerialDescriptor.addElement("enabled", true);
            pluginGeneratedSerialDescriptor.addElement("version_code", true);
            pluginGeneratedSerialDescriptor.addElement("page_url", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Nullable wrappers let an explicit null be accepted for each element, in the same
            // index order as the descriptor.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final SoftPolicy deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // Element indices are read until the decoder reports DECODE_DONE; each index seen sets
            // its bit in seen (1, 2 or 4).
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            Boolean enabled = null;
            boolean reading = true;
            int seen = 0;
            Integer versionCode = null;
            String pageUrl = null;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // The current value goes in as the previous one, and the returned value
                    // replaces it.
                    enabled = (Boolean) composite.decodeNullableSerializableElement(serialDescriptor, 0,
                            BooleanSerializer.INSTANCE, enabled);
                    seen |= 1;
                } else if (index == 1) {
                    versionCode = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 1,
                            IntSerializer.INSTANCE, versionCode);
                    seen |= 2;
                } else if (index == 2) {
                    pageUrl = (String) composite.decodeNullableSerializableElement(serialDescriptor, 2,
                            StringSerializer.INSTANCE, pageUrl);
                    seen |= 4;
                } else {
                    // Any other index is rejected with UnknownFieldException carrying that index.
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // Example: input {"version_code": 5} leaves seen at 2, so the result has enabled null,
            // versionCode 5 and pageUrl null.
            return new SoftPolicy(seen, enabled, versionCode, pageUrl);
        }

        public final void serialize(Encoder encoder, SoftPolicy softPolicy) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(softPolicy, "value");
            String pageUrl = softPolicy.pageUrl;
            Integer versionCode = softPolicy.versionCode;
            Boolean enabled = softPolicy.enabled;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // An element is written when the encoder asks for defaults or the value is non-null,
            // so null fields normally do not appear in the output.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || enabled != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0,
                        BooleanSerializer.INSTANCE, enabled);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || versionCode != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1,
                        IntSerializer.INSTANCE, versionCode);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || pageUrl != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 2,
                        StringSerializer.INSTANCE, pageUrl);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (SoftPolicy) value);
        }
    }

    /**
     * Takes a presence mask along with the values: bit 1 for enabled, 2 for versionCode, 4 for
     * pageUrl. A value whose bit is clear is dropped and its field set to null, so a caller
     * passing 7 keeps all three values, while 0 yields an all-null policy.
     */
    public SoftPolicy(int seen, Boolean enabled, Integer versionCode, String pageUrl) {
        if ((seen & 1) == 0) {
            this.enabled = null;
        } else {
            this.enabled = enabled;
        }
        if ((seen & 2) == 0) {
            this.versionCode = null;
        } else {
            this.versionCode = versionCode;
        }
        if ((seen & 4) == 0) {
            this.pageUrl = null;
        } else {
            this.pageUrl = pageUrl;
        }
    }

    @Override
    public String toString() {
        return "SoftPolicy(enabled=" + this.enabled + ", versionCode=" + this.versionCode + ", pageUrl=" + this.pageUrl + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoftPolicy)) {
            return false;
        }
        SoftPolicy softPolicy = (SoftPolicy) obj;
        // Compares all three values with null-aware equality, so two policies with nulls in the
        // same places are equal.
        return Intrinsics.areEqual(this.enabled, softPolicy.enabled) && Intrinsics.areEqual(this.versionCode, softPolicy.versionCode) && Intrinsics.areEqual(this.pageUrl, softPolicy.pageUrl);
    }

    @Override
    public int hashCode() {
        Boolean enabled = this.enabled;
        int enabledHash = enabled == null ? 0 : enabled.hashCode();
        Integer versionCode = this.versionCode;
        int versionHash = versionCode == null ? 0 : versionCode.hashCode();
        String pageUrl = this.pageUrl;
        // Combines the three hashes with multiplier 31, counting null as 0; an all-null policy
        // hashes to 0.
        return (((enabledHash * 31) + versionHash) * 31) + (pageUrl != null ? pageUrl.hashCode() : 0);
    }
}
