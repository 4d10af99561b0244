/*
 * Models one stored push message: optional sender and avatar strings, a required text and a
 * required long timestamp, with a kotlinx serializer that maps them to the keys sender, avatar,
 * text and ts. Decoding records which keys appeared in a bitmask and hands it to a constructor
 * that throws MissingFieldException unless both text and ts were present, then sets any absent
 * optional value to null. A second constructor builds entries directly from values. Encoding
 * always writes text and ts, and writes sender and avatar only when non-null or when the encoder
 * asks for defaults.
 */
package com.dorviria.classeh.push;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class MessageHistory$Entry {

    /**
     * Companion whose serializer() returns the nested serializer singleton.
     */
    public static final MessageHistoryEntryCompanion Companion = new MessageHistoryEntryCompanion();
    /**
     * Null when the key was absent from the decoded input or when the entry was built with null.
     */
    public final String sender;
    public final String avatar;
    /**
     * Required: the direct constructor rejects null, and decoding fails when the key is missing.
     */
    public final String text;
    public final long ts;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.dorviria.classeh.push.MessageHistory.Entry",
                    serializer, 4);
            // sender and avatar are optional; text and ts are marked required, so the decoding
            // constructor insists on their bits.
            pluginGeneratedSerialDescriptor.addElement("sender", true);
            pluginGeneratedSerialDescriptor.addElement("avatar", true);
            pluginGeneratedSerialDescriptor.addElement("text", false);
            pluginGeneratedSerialDescriptor.addElement("ts", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Only the two optional strings are wrapped to accept null; text and ts use the plain
            // string and long serializers.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer,
                    LongSerializer.INSTANCE};
        }

        @Override
        public final MessageHistory$Entry deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            int seen = 0;
            String sender = null;
            String avatar = null;
            String text = null;
            // ts starts at 0 only so the variable is assigned; a missing ts is rejected by the
            // constructor, not given a default.
            long ts = 0;
            boolean reading = true;
            while (reading) {
                // The loop runs until DECODE_DONE, setting bit 1, 2, 4 or 8 in seen for indices 0
                // to 3.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    sender = (String) composite.decodeNullableSerializableElement(serialDescriptor, 0,
                            StringSerializer.INSTANCE, sender);
                    seen |= 1;
                } else if (index == 1) {
                    avatar = (String) composite.decodeNullableSerializableElement(serialDescriptor, 1,
                            StringSerializer.INSTANCE, avatar);
                    seen |= 2;
                } else if (index == 2) {
                    // Required elements use the non-nullable string and long element decoders.
                    text = composite.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    ts = composite.decodeLongElement(serialDescriptor, 3);
                    seen |= 8;
                } else {
                    // Any other index is rejected with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // Example: {"text":"hi","ts":1} gives seen 12, which passes the required check and
            // leaves sender and avatar null.
            return new MessageHistory$Entry(seen, sender, avatar, text, ts);
        }

        public final void serialize(Encoder encoder, MessageHistory$Entry entry) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(entry, "value");
            String avatar = entry.avatar;
            String sender = entry.sender;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // Optional strings are skipped when null unless the encoder asks for defaults.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || sender != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0,
                        StringSerializer.INSTANCE, sender);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || avatar != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1,
                        StringSerializer.INSTANCE, avatar);
            }
            String text = entry.text;
            Intrinsics.checkNotNullParameter(text, "value");
            // text and ts are written unconditionally because the type requires them.
            composite.encodeStringElement(serialDescriptor, 2, text);
            long ts = entry.ts;
            composite.encodeLongElement(serialDescriptor, 3, ts);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge; a value of another type fails the cast.
            serialize(encoder, (MessageHistory$Entry) value);
        }
    }

    /**
     * Decoding constructor: seen is the presence mask (1 sender, 2 avatar, 4 text, 8 ts), and both
     * required bits must be set before any field is assigned.
     */
    public MessageHistory$Entry(int seen, String sender, String avatar, String text, long ts) {
        // text (bit 2) and ts (bit 3) are required
        if (12 != (seen & 12)) {
            SerialDescriptor descriptor = $serializer.INSTANCE.getDescriptor();
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            ArrayList missingFields = new ArrayList();
            // Example: seen 5 (sender and text) gives missingBits 12 & ~5 = 8, so the scan finds
            // only bit 3 and lists the element name ts.
            int missingBits = 12 & (~seen);
            // Scans all 32 mask bits, shifting right each round; only bits 2 and 3 can be set, so
            // getElementName is called only for those indices.
            for (int index = 0; index < 32; index++) {
                if ((missingBits & 1) != 0) {
                    missingFields.add(descriptor.getElementName(index));
                }
                missingBits >>>= 1;
            }
            String serialName = descriptor.getSerialName();
            Intrinsics.checkNotNullParameter(serialName, "serialName");
            // One missing field gets a singular message and two get a plural one listing both
            // names; both messages include the descriptor's serial name.
            throw new MissingFieldException(missingFields, missingFields.size() == 1 ? "Field '" + missingFields.get(0) + "' is required for type with serial name '" + serialName + "', but it was missing" : "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing", null);
        }
        // An optional value is kept only if its bit is set; otherwise the field is null.
        if ((seen & 1) == 0) {
            this.sender = null;
        } else {
            this.sender = sender;
        }
        if ((seen & 2) == 0) {
            this.avatar = null;
        } else {
            this.avatar = avatar;
        }
        this.text = text;
        this.ts = ts;
    }

    /**
     * Direct constructor for code that already has the values; sender and avatar may be null, and
     * a null text throws before any field is set.
     */
    public MessageHistory$Entry(String sender, String avatar, String text, long ts) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.sender = sender;
        this.avatar = avatar;
        this.text = text;
        this.ts = ts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageHistory$Entry)) {
            return false;
        }
        MessageHistory$Entry entry = (MessageHistory$Entry) obj;
        // Uses null-aware comparison for the optional strings, plain equality for text and a
        // numeric comparison for ts.
        return Intrinsics.areEqual(this.sender, entry.sender) && Intrinsics.areEqual(this.avatar, entry.avatar) && Intrinsics.areEqual(this.text, entry.text) && this.ts == entry.ts;
    }

    @Override
    public int hashCode() {
        String sender = this.sender;
        int senderHash = sender == null ? 0 : sender.hashCode();
        String avatar = this.avatar;
        // Computes ((senderHash * 31 + avatarHash) * 31 + textHash) * 31 + Long.hashCode(ts),
        // counting null strings as 0.
        return Long.hashCode(this.ts) + ((this.text.hashCode() + (((senderHash * 31) + (avatar != null ? avatar.hashCode() : 0)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "Entry(sender=" + this.sender + ", avatar=" + this.avatar + ", text=" + this.text + ", ts=" + this.ts + ")";
    }
}
