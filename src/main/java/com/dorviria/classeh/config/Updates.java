/*
 * Groups two optional update policies, a forced one and a soft one, and carries a kotlinx
 * serializer that maps them to the keys force_policy and soft_policy. Each policy is decoded and
 * encoded by that type's own serializer singleton, so this class only tracks which keys appeared.
 * The presence bitmask gathered during decoding goes to the constructor, which sets to null any
 * policy whose bit is clear.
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

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class Updates {

    /**
     * Companion whose serializer() returns the nested serializer singleton.
     */
    public static final UpdatesCompanion Companion = new UpdatesCompanion();
    /**
     * Null when the matching key was absent from the decoded input.
     */
    public final ForcePolicy forcePolicy;
    public final SoftPolicy softPolicy;

    /**
     * Generated serializer singleton; descriptor indices 0 and 1 are the ones the code below
     * switches on.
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
                    "com.dorviria.classeh.config.Updates",
                    serializer, 2);
            // Both elements are marked optional, so an empty object decodes to an Updates with two
            // null policies.
            pluginGeneratedSerialDescriptor.addElement("force_policy", true);
            pluginGeneratedSerialDescriptor.addElement("soft_policy", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The child serializers are the nested types' own singletons, wrapped to accept null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(ForcePolicy.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(SoftPolicy.$serializer.INSTANCE)};
        }

        @Override
        public final Updates deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            ForcePolicy forcePolicy = null;
            SoftPolicy softPolicy = null;
            while (reading) {
                // The loop runs until DECODE_DONE; index 0 sets bit 1 and index 1 sets bit 2 in
                // seen.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // The nested policy is decoded by its own serializer, with any earlier value
                    // passed in as the previous one.
                    forcePolicy = (ForcePolicy) composite.decodeNullableSerializableElement(serialDescriptor, 0,
                            ForcePolicy.$serializer.INSTANCE, forcePolicy);
                    seen |= 1;
                } else if (index == 1) {
                    softPolicy = (SoftPolicy) composite.decodeNullableSerializableElement(serialDescriptor, 1,
                            SoftPolicy.$serializer.INSTANCE, softPolicy);
                    seen |= 2;
                } else {
                    // Any other index is rejected with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // Example: input with only soft_policy gives seen 2, so forcePolicy ends up null and
            // softPolicy holds the decoded value.
            return new Updates(seen, forcePolicy, softPolicy);
        }

        public final void serialize(Encoder encoder, Updates updates) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(updates, "value");
            SoftPolicy softPolicy = updates.softPolicy;
            ForcePolicy forcePolicy = updates.forcePolicy;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // A policy is written only when it is non-null or the encoder asks for defaults, and a
            // written policy is encoded by its own serializer.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || forcePolicy != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0,
                        ForcePolicy.$serializer.INSTANCE, forcePolicy);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || softPolicy != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1,
                        SoftPolicy.$serializer.INSTANCE, softPolicy);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge; a value of another type fails the cast.
            serialize(encoder, (Updates) value);
        }
    }

    /**
     * Takes a presence mask: bit 1 keeps forcePolicy, bit 2 keeps softPolicy, and a clear bit sets
     * that field to null whatever was passed.
     */
    public Updates(int seen, ForcePolicy forcePolicy, SoftPolicy softPolicy) {
        if ((seen & 1) == 0) {
            this.forcePolicy = null;
        } else {
            this.forcePolicy = forcePolicy;
        }
        if ((seen & 2) == 0) {
            this.softPolicy = null;
        } else {
            this.softPolicy = softPolicy;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Updates)) {
            return false;
        }
        Updates updates = (Updates) obj;
        // Equal when both policies match under null-aware comparison, which relies on the nested
        // types' own equals.
        return Intrinsics.areEqual(this.forcePolicy, updates.forcePolicy) && Intrinsics.areEqual(this.softPolicy, updates.softPolicy);
    }

    @Override
    public int hashCode() {
        ForcePolicy forcePolicy = this.forcePolicy;
        int hashCode = forcePolicy == null ? 0 : forcePolicy.hashCode();
        SoftPolicy softPolicy = this.softPolicy;
        // Multiplies the forcePolicy hash by 31 and adds the softPolicy hash, counting null as 0.
        return (hashCode * 31) + (softPolicy != null ? softPolicy.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Updates(forcePolicy=" + this.forcePolicy + ", softPolicy=" + this.softPolicy + ")";
    }
}
