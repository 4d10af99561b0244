/*
 * Describes an update requirement: two optional version codes, a page URL, a package URL, a
 * version name and a package size, all nullable. The nested $serializer maps six snake_case JSON
 * keys to these fields by index, sets one mask bit per key read, and builds the instance through
 * the constructor, which nulls any field whose bit is clear. Two accessors interpret the raw
 * fields. getApkSize discards sizes that are not positive, and getRequiredVersionCode merges both
 * version codes into one threshold, treating a missing code as 0. Serialization writes only
 * non-null fields unless the encoder asks for defaults.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

public final class ForcePolicy {

    public final Integer minSupportedVersionCode;
    public final Integer versionCode;
    public final String pageUrl;
    public final String apkUrl;
    public final String versionName;
    public final Long apkSize;
    public static final ForcePolicyCompanion Companion = new ForcePolicyCompanion();

    /**
     * Returns apkSize only when it is strictly positive. Null, 0 and negative sizes all come back
     * as null: for example, apkSize = 0 gives null, while 1048576 is returned as it is.
     */
    public final Long getApkSize() {
        Long size = this.apkSize;
        if (size != null && size.longValue() > 0) {
            return size;
        }
        return null;
    }

    /**
     * A missing code counts as 0, and the larger of the two codes wins. For example, versionCode =
     * 12 with minSupportedVersionCode = 15 gives 15. versionCode = 20 with no minimum gives 20,
     * and both null gives 0.
     */
    public final int getRequiredVersionCode() {
        Integer vc = this.versionCode;
        int code = vc == null ? 0 : vc.intValue();
        Integer minVc = this.minSupportedVersionCode;
        int minCode = minVc == null ? 0 : minVc.intValue();
        return Math.max(code, minCode);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForcePolicy)) {
            return false;
        }

        ForcePolicy policy = (ForcePolicy) other;
        // All six fields are compared in declaration order with Intrinsics.areEqual, which treats
        // two nulls as equal. The first mismatch returns false.
        if (!Intrinsics.areEqual(this.minSupportedVersionCode, policy.minSupportedVersionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionCode, policy.versionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageUrl, policy.pageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apkUrl, policy.apkUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionName, policy.versionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apkSize, policy.apkSize)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Integer minVc = this.minSupportedVersionCode;
        // Each null field contributes 0, and each of the six steps multiplies by 31; int
        // arithmetic wraps on overflow. For example, minSupportedVersionCode = 1 with every other
        // field null gives 31 to the fifth power, 28629151.
        int hash = (minVc == null ? 0 : minVc.hashCode()) * 31;
        Integer vc = this.versionCode;
        int hash2 = (hash + (vc == null ? 0 : vc.hashCode())) * 31;
        String pageUrl = this.pageUrl;
        int hash3 = (hash2 + (pageUrl == null ? 0 : pageUrl.hashCode())) * 31;
        String apkUrl = this.apkUrl;
        int hash4 = (hash3 + (apkUrl == null ? 0 : apkUrl.hashCode())) * 31;
        String version = this.versionName;
        int hash5 = (hash4 + (version == null ? 0 : version.hashCode())) * 31;
        Long size = this.apkSize;
        return hash5 + (size != null ? size.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ForcePolicy(minSupportedVersionCode=" + this.minSupportedVersionCode +
            ", versionCode=" + this.versionCode +
            ", pageUrl=" + this.pageUrl +
            ", apkUrl=" + this.apkUrl +
            ", versionName=" + this.versionName +
            ", apkSize=" + this.apkSize + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new $serializer();
            // Element order fixes indices 0 to 5. These indices must stay in step with
            // childSerializers, the switch in deserialize, the mask bits 1 through 32 and the
            // write order in serialize.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorviria.classeh.config.ForcePolicy", INSTANCE, 6);
            // Every key is registered as optional, so any subset of them, including none, decodes.
            serialDescriptor.addElement("min_supported_version_code", true);
            serialDescriptor.addElement("version_code", true);
            serialDescriptor.addElement("page_url", true);
            serialDescriptor.addElement("apk_url", true);
            serialDescriptor.addElement("version_name", true);
            serialDescriptor.addElement("apk_size", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Nullable serializers in descriptor order: two Int, three String and one Long. A JSON
            // null is therefore accepted for every key.
            return new KSerializer[] {
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)
            };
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
        public final ForcePolicy deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);

            Integer minVersion = null;
            // The mask seen gets one bit per key read. For example, input with only version_code and
            // apk_url gives seen = 2 | 8 = 10.
            int seen = 0;
            Integer version = null;
            String pageUrl = null;
            String apkUrl = null;
            String versionName = null;
            Long apkSize = null;

            boolean reading = true;
            while (reading) {
                int index = dec.decodeElementIndex(desc);
                // Indices 0 to 5 fill the matching local and set bits 1, 2, 4, 8, 16 and 32
                // respectively. Any other index except DECODE_DONE throws UnknownFieldException.
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        minVersion = (Integer) dec.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, minVersion);
                        seen |= 1;
                        break;
                    case 1:
                        version = (Integer) dec.decodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, version);
                        seen |= 2;
                        break;
                    case 2:
                        // An explicit JSON null for a key still sets its bit and stores null, so
                        // the field ends up the same as if the key were absent.
                        pageUrl = (String) dec.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, pageUrl);
                        seen |= 4;
                        break;
                    case 3:
                        apkUrl = (String) dec.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, apkUrl);
                        seen |= 8;
                        break;
                    case 4:
                        versionName = (String) dec.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, versionName);
                        seen |= 16;
                        break;
                    case 5:
                        // apk_size is read as a Long, so sizes beyond the Int range are kept.
                        // Non-positive sizes are filtered out later by getApkSize, not here.
                        apkSize = (Long) dec.decodeNullableSerializableElement(desc, 5, LongSerializer.INSTANCE, apkSize);
                        seen |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            dec.endStructure(desc);
            // The constructor takes the mask first, then the six values in descriptor order.
            // Swapping two same-typed arguments would compile and silently mix up fields.
            return new ForcePolicy(seen, minVersion, version, pageUrl, apkUrl, versionName, apkSize);
        }

        public final void serialize(Encoder encoder, ForcePolicy policy) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(policy, "value");
            Long size = policy.apkSize;
            String versionName = policy.versionName;
            String apkUrl = policy.apkUrl;
            String pageUrl = policy.pageUrl;
            Integer version = policy.versionCode;
            Integer minVersion = policy.minSupportedVersionCode;
            SerialDescriptor desc = descriptor;
            CompositeEncoder enc = encoder.beginStructure(desc);

            // Each field is written only when it is non-null or when the encoder asks for
            // defaults. For example, a policy whose only field is versionCode = 7 writes just
            // version_code when defaults are declined.
            if (enc.shouldEncodeElementDefault(desc, 0) || minVersion != null) {
                enc.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, minVersion);
            }
            if (enc.shouldEncodeElementDefault(desc, 1) || version != null) {
                enc.encodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, version);
            }
            if (enc.shouldEncodeElementDefault(desc, 2) || pageUrl != null) {
                enc.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, pageUrl);
            }
            if (enc.shouldEncodeElementDefault(desc, 3) || apkUrl != null) {
                enc.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, apkUrl);
            }
            if (enc.shouldEncodeElementDefault(desc, 4) || versionName != null) {
                enc.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, versionName);
            }
            // The size is written as decoded, so a non-positive apkSize still appears in the
            // output even though getApkSize hides it.
            if (enc.shouldEncodeElementDefault(desc, 5) || size != null) {
                enc.encodeNullableSerializableElement(desc, 5, LongSerializer.INSTANCE, size);
            }
            enc.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point that casts its argument, so anything other than a ForcePolicy
            // throws ClassCastException.
            serialize(encoder, (ForcePolicy) value);
        }

        private $serializer() {
        }
    }

    /**
     * Each field is kept only if its bit is set and is null otherwise. For example, seen = 10 keeps
     * versionCode and apkUrl and nulls the other four, whatever was passed for them.
     */
    public ForcePolicy(int seen, Integer minVersion, Integer version, String pageUrl, String apkUrl, String versionName, Long apkSize) {
        // Each bit of the mask marks a field that was present.
        if ((seen & 1) == 0) {
            this.minSupportedVersionCode = null;
        } else {
            this.minSupportedVersionCode = minVersion;
        }

        if ((seen & 2) == 0) {
            this.versionCode = null;
        } else {
            this.versionCode = version;
        }

        if ((seen & 4) == 0) {
            this.pageUrl = null;
        } else {
            this.pageUrl = pageUrl;
        }

        if ((seen & 8) == 0) {
            this.apkUrl = null;
        } else {
            this.apkUrl = apkUrl;
        }

        if ((seen & 16) == 0) {
            this.versionName = null;
        } else {
            this.versionName = versionName;
        }

        if ((seen & 32) == 0) {
            this.apkSize = null;
        } else {
            this.apkSize = apkSize;
        }
    }
}
