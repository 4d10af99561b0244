/*
 * Holds the top-level configuration read from JSON: an optional schema version, a controls block
 * and a school profile, each of which may be null. The nested $serializer reads keys in any order,
 * records in a bit mask which ones appeared and passes that mask to the constructor, which keeps
 * only the fields whose bits are set. Writing goes the other way and emits a key only when its
 * value is non-null or the encoder asks for defaults. getStartPage walks schoolProfile, then
 * identity, then startPage, and returns a trimmed page only if UrlUtils.isValid accepts it.
 */
package com.dorviria.classeh.config;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import app.webshell.UrlUtils;

import kotlin.text.StringsKt;

import actions.JsonBuilderAction;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.json.JsonKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

public final class AppConfig {

    public final Integer schemaVersion;
    public final AppControls appControls;
    public final SchoolProfile schoolProfile;
    public static final AppConfigParser Companion = new AppConfigParser();
    /**
     * One static Json instance, built once when the class loads from Json.Default with whatever
     * changes JsonBuilderAction makes, so every reader of AppConfig.serializer shares the same
     * settings.
     */
    public static final Json serializer = JsonKt.Json(Json.Default, new JsonBuilderAction(3));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppConfig)) {
            return false;
        }

        AppConfig config = (AppConfig) other;
        // Fields are compared with Intrinsics.areEqual. Two nulls count as equal, and a null never
        // equals a non-null.
        if (!Intrinsics.areEqual(this.schemaVersion, config.schemaVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appControls, config.appControls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.schoolProfile, config.schoolProfile)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Integer schemaVersion = this.schemaVersion;
        // Each null field adds 0, and each step multiplies by 31. For example, schemaVersion = 1
        // with both other fields null gives (1 * 31 + 0) * 31 + 0 = 961.
        int hash = (schemaVersion == null ? 0 : schemaVersion.hashCode()) * 31;
        AppControls appControls = this.appControls;
        int hash2 = (hash + (appControls == null ? 0 : appControls.hashCode())) * 31;
        SchoolProfile profile = this.schoolProfile;
        return hash2 + (profile != null ? profile.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AppConfig(schemaVersion=" + this.schemaVersion +
            ", appControls=" + this.appControls +
            ", schoolProfile=" + this.schoolProfile + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new $serializer();
            // Element order fixes indices 0, 1 and 2 and the mask bits 1, 2 and 4.
            // childSerializers, deserialize and serialize all rely on that order, so a reordering
            // must be made in every one of them.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorviria.classeh.config.AppConfig", INSTANCE, 3);
            // The true flag marks each key as optional, so input that lacks it still decodes.
            serialDescriptor.addElement("schema_version", true);
            serialDescriptor.addElement("app_controls", true);
            serialDescriptor.addElement("school_profile", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One nullable serializer per element, in descriptor order, so a JSON null is accepted
            // for any of the three keys.
            return new KSerializer[] {
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(AppControls.$serializer.INSTANCE),
                BuiltinSerializersKt.getNullable(SchoolProfile.$serializer.INSTANCE)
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
        public final AppConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);

            Integer schemaVersion = null;
            AppControls controls = null;
            SchoolProfile profile = null;

            // The mask seen collects one bit per key actually read. For example, input holding only
            // app_controls leaves seen = 2.
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends the loop, and any index outside 0 to 2 throws
                // UnknownFieldException. If the decoder reports an index again, that element is
                // read again and its bit stays set.
                int index = dec.decodeElementIndex(desc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // An explicit JSON null still sets the bit, and the field ends up null just as
                    // if the key were missing.
                    schemaVersion = (Integer) dec.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, schemaVersion);
                    seen |= 1;
                } else if (index == 1) {
                    controls = (AppControls) dec.decodeNullableSerializableElement(desc, 1, AppControls.$serializer.INSTANCE, controls);
                    seen |= 2;
                } else if (index != 2) {
                    throw new UnknownFieldException(index);
                } else {
                    profile = (SchoolProfile) dec.decodeNullableSerializableElement(desc, 2, SchoolProfile.$serializer.INSTANCE, profile);
                    seen |= 4;
                }
            }
            // The object is closed before the instance is built from the collected values and the
            // mask.
            dec.endStructure(desc);
            return new AppConfig(seen, schemaVersion, controls, profile);
        }

        public final void serialize(Encoder encoder, AppConfig config) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(config, "value");
            SchoolProfile profile = config.schoolProfile;
            AppControls controls = config.appControls;
            Integer schemaVersion = config.schemaVersion;
            SerialDescriptor desc = descriptor;
            CompositeEncoder enc = encoder.beginStructure(desc);
            // A null field is skipped unless shouldEncodeElementDefault returns true. When the
            // encoder declines defaults, an all-null AppConfig is written as an empty object;
            // decoding that leaves every bit clear and yields an equal all-null instance.
            if (enc.shouldEncodeElementDefault(desc, 0) || schemaVersion != null) {
                enc.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, schemaVersion);
            }
            if (enc.shouldEncodeElementDefault(desc, 1) || controls != null) {
                enc.encodeNullableSerializableElement(desc, 1, AppControls.$serializer.INSTANCE, controls);
            }
            if (enc.shouldEncodeElementDefault(desc, 2) || profile != null) {
                enc.encodeNullableSerializableElement(desc, 2, SchoolProfile.$serializer.INSTANCE, profile);
            }
            enc.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point that casts its argument, so a value that is not an AppConfig
            // throws ClassCastException.
            serialize(encoder, (AppConfig) value);
        }

        private $serializer() {
        }
    }

    /**
     * A field whose bit is clear is set to null whatever argument was passed. For example, seen = 5
     * keeps schemaVersion and schoolProfile but forces appControls to null.
     */
    public AppConfig(int seen, Integer schemaVersion, AppControls controls, SchoolProfile profile) {
        // Each bit of the mask marks a field that was present.
        if ((seen & 1) == 0) {
            this.schemaVersion = null;
        } else {
            this.schemaVersion = schemaVersion;
        }

        if ((seen & 2) == 0) {
            this.appControls = null;
        } else {
            this.appControls = controls;
        }

        if ((seen & 4) == 0) {
            this.schoolProfile = null;
        } else {
            this.schoolProfile = profile;
        }
    }

    /**
     * If schoolProfile, identity or startPage is missing, the method returns null instead of
     * throwing.
     */
    public final String getStartPage() {
        SchoolProfile profile = this.schoolProfile;
        if (profile == null) {
            return null;
        }
        Identity identity = profile.identity;
        if (identity == null) {
            return null;
        }
        String page = identity.startPage;
        if (page == null) {
            return null;
        }
        // Surrounding whitespace is removed before validation, and the trimmed text is what comes
        // back. For example, a start page of "  x " is checked and returned as "x". The method
        // returns null whenever isValid rejects the trimmed text.
        String trimmed = StringsKt.trim(page).toString();
        return UrlUtils.isValid(trimmed) ? trimmed : null;
    }
}
