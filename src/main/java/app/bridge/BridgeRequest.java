/*
 * Holds one parsed bridge message: its id, action name, optional object payload and protocol
 * version, with value equality over all four. MessageDispatchTask creates these after parsing, and
 * getPayloadString lets handlers read a single top-level payload field as text.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class BridgeRequest {
    public final String id;
    public final String action;
    public final JsonObject payload;
    public final int version;

    public BridgeRequest(String id, String action, JsonObject payload, int version) {
        this.id = id;
        this.action = action;
        this.payload = payload;
        this.version = version;
    }

    public final JsonObject getPayload() {
        return payload;
    }

    /**
     * Returns null when there is no payload, the key is absent, the value is an object or array,
     * or the value is JSON null. Numbers and booleans come back as their text, so {"n":5} gives
     * "5".
     */
    public final String getPayloadString(String key) {
        JsonObject payload = this.payload;
        JsonElement element = payload != null ? payload.get(key) : null;
        JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        return primitive != null ? JsonElementKt.getContentOrNull(primitive) : null;
    }

    /**
     * Two requests are equal only when id, action, payload and version all match; two null
     * payloads count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeRequest)) {
            return false;
        }
        BridgeRequest bridgeRequest = (BridgeRequest) other;
        if (!Intrinsics.areEqual(this.id, bridgeRequest.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, bridgeRequest.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, bridgeRequest.payload)) {
            return false;
        }
        return this.version == bridgeRequest.version;
    }

    public int hashCode() {
        // Folds action, id, payload and version together with the multiplier 31, and a null
        // payload contributes 0. A null id or action throws NullPointerException here.
        int hash = (this.action.hashCode() + this.id.hashCode() * 31) * 31;
        JsonObject payload = this.payload;
        return Integer.hashCode(this.version) + ((hash + (payload == null ? 0 : payload.hashCode())) * 31);
    }

    public String toString() {
        return "BridgeRequest(id=" + this.id + ", action=" + this.action + ", payload=" + this.payload + ", version=" + this.version + ")";
    }
}
