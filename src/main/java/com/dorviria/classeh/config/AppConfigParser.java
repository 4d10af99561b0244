/*
 * Decodes a JSON string into an AppConfig with its generated serializer; anything thrown while
 * decoding is caught and reported as a null result.
 */
package com.dorviria.classeh.config;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;

public final class AppConfigParser {

    /** Decodes the given JSON, returning null when decoding fails. */
    public final AppConfig parse(String json) {
        Object outcome;
        try {
            outcome = (AppConfig) AppConfig.serializer.decodeFromString(serializer(), json);
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        // A failure wrapped by the catch block yields null; otherwise the decoded config is
        // returned.
        return (AppConfig) (outcome instanceof Result.Failure ? null : outcome);
    }

    public final KSerializer serializer() {
        return AppConfig.$serializer.INSTANCE;
    }
}
