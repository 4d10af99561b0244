/*
 * A deferred task that either forwards a script to the host's script dispatcher or parses a raw
 * message into a BridgeRequest and routes it. Routing checks three things in order: that the text
 * parses into a usable request, that the current page passes the origin policy, and that a handler
 * is registered for the action. Each failed check replies through host.sendError with a fixed
 * code. A request that passes all three goes to its handler together with a ResultCallback bound
 * to the host and the request.
 */
package app.bridge;

import app.callback.ResultCallback;
import app.common.BridgeHost;
import app.flow.CallHandler;
import app.security.OriginPolicy;
import app.startup.PageInfoProvider;
import app.startup.ShellDispatcher;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class MessageDispatchTask implements Function0 {
    public final int kind;
    public final BridgeHost host;
    public final String text;

    public MessageDispatchTask(BridgeHost host, String text, int kind) {
        this.kind = kind;
        this.host = host;
        this.text = text;
    }

    // Kind 0 runs the text as a script; any other kind parses it as a bridge message and dispatches it.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        String text = this.text;
        BridgeHost host = this.host;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ((ShellDispatcher) host.scriptDispatcher).dispatch(text);
                return unit;
            default:
                Function2 logger = (Function2) host.logger;
                Object parsed;
                // Any decoding failure, including malformed text, yields null, so bad input is
                // reported as invalid_json instead of propagating.
                try {
                    parsed = Json.Default.decodeFromString(JsonElementSerializer.INSTANCE, text);
                } catch (Throwable e) {
                    parsed = null;
                }
                // Only a top-level JSON object is accepted; an array or a bare primitive is
                // treated as invalid.
                JsonObject arguments = parsed instanceof JsonObject ? (JsonObject) parsed : null;
                BridgeRequest bridgeRequest = null;
                if (arguments != null) {
                    JsonElement idElement = arguments.get("id");
                    // The id and action must be JSON primitives. JSON null is rejected because
                    // getContentOrNull returns null for it, while a number is accepted as text, so
                    // "id":3 becomes "3".
                    String id = idElement instanceof JsonPrimitive ? JsonElementKt.getContentOrNull((JsonPrimitive) idElement) : null;
                    if (id != null) {
                        JsonElement actionElement = arguments.get("action");
                        String action = actionElement instanceof JsonPrimitive ? JsonElementKt.getContentOrNull((JsonPrimitive) actionElement) : null;
                        if (action != null) {
                            JsonElement payload = arguments.get("payload");
                            JsonElement versionElement = arguments.get("version");
                            // getIntOrNull returns null for non-integer content such as 2.5 or
                            // "x", and a payload that is not an object is stored as null.
                            Integer version = versionElement instanceof JsonPrimitive ? JsonElementKt.getIntOrNull((JsonPrimitive) versionElement) : null;
                            // A missing or non-integer version counts as version 1.
                            bridgeRequest = new BridgeRequest(id, action, payload instanceof JsonObject ? (JsonObject) payload : null, version != null ? version : 1);
                        }
                    }
                }
                if (bridgeRequest == null) {
                    // With no parsed id to echo back, the error is sent under the id "unknown".
                    host.sendError("unknown", "invalid_json");
                } else {
                    String requestId = bridgeRequest.id;
                    String actionName = bridgeRequest.action;
                    // The origin is checked on every message against the page info read at this
                    // moment, and before the handler lookup, so a refused page gets
                    // origin_not_allowed even for an unknown action.
                    if (!((OriginPolicy) host.originPolicy).isAllowed((String) ((PageInfoProvider) host.pageInfo).get())) {
                        logger.invoke("Refused " + actionName + ": origin not allowed", null);
                        host.sendError(requestId, "origin_not_allowed");
                    } else {
                        CallHandler handler = (CallHandler) ((Map) host.handlers).get(actionName);
                        if (handler == null) {
                            host.sendError(requestId, "unknown_action");
                        } else {
                            try {
                                // Only exceptions thrown synchronously from handle are caught
                                // here; they are logged and reported as internal_error under the
                                // request's id.
                                handler.handle(bridgeRequest, new ResultCallback(1, host, bridgeRequest));
                            } catch (Exception e) {
                                logger.invoke(actionName.concat(" failed"), e);
                                host.sendError(requestId, "internal_error");
                            }
                        }
                    }
                }
                return unit;
        }
    }
}
