/*
 * Answers one of three info requests chosen by kind. Kind 0 reports app and device identity, kind
 * 1 reports notification status from PushNotifier, and any other kind passes a JSON string to a
 * DownloadCompleteTask on PushNotifier's executor. Every branch answers on the callback before
 * returning, so the last one answers before its task has run.
 */
package app.flow;

import app.bridge.BridgeRequest;
import app.startup.InstallId;
import app.push.PushNotifier;
import app.webshell.DownloadCompleteTask;
import app.callback.ResultCallback;
import kotlin.collections.MapsKt;
import app.common.AppInfo;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.Pair;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/** Reports app or notification info, or hands a JSON payload to a background task. */
public final class InfoHandler implements CallHandler {
    public final Context context;
    /**
     * 0 selects app info, 1 notification status, and any other value the JSON hand-off.
     */
    public final int kind;

    public InfoHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void handle(BridgeRequest request, ResultCallback resultCallback) {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                // The map has a fixed set of keys, and bridge is always the literal "v1".
                Map<String, ? extends Object> info = MapsKt.mapOf(
                        new Pair("version_code", Integer.valueOf(AppInfo.versionCode(context))),
                        new Pair("version_name", AppInfo.packageInfo(context).versionName),
                        new Pair("package", context.getPackageName()),
                        new Pair("install_id", InstallId.INSTANCE.getInstallId(context)),
                        new Pair("android_sdk", Integer.valueOf(Build.VERSION.SDK_INT)),
                        new Pair("bridge", "v1")
                );
                resultCallback.invoke(new Success(info));
                return;
            case 1:
                // The three flags come from separate PushNotifier checks, so each one is reported
                // on its own rather than merged into one value.
                resultCallback.invoke(new Success(MapsKt.mapOf(
                        new Pair("enabled", Boolean.valueOf(PushNotifier.canShowNotifications(context))),
                        new Pair("permission_granted", Boolean.valueOf(PushNotifier.hasPostPermission(context))),
                        new Pair("channel_blocked", Boolean.valueOf(PushNotifier.isChannelBlocked(context)))
                )));
                return;
            default:
                JsonObject payload = request.getPayload();
                if (payload == null) {
                    resultCallback.invoke(new Failure("invalid_payload"));
                    return;
                }
                // A string "json" field is passed as its raw content; any other shape sends the
                // whole payload serialized. For {"json":"{\"a\":1}"} the task gets {"a":1}, but
                // for {"json":{"a":1}} it gets the full text {"json":{"a":1}}.
                JsonElement jsonElement = payload.get("json");
                String value = null;
                if (jsonElement instanceof JsonPrimitive) {
                    JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
                    if (jsonPrimitive.isString()) value = jsonPrimitive.getContent();
                }
                String str = (value == null) ? payload.toString() : value;
                // A blank result, such as a "json" string of spaces, is rejected before any task
                // is queued.
                if (StringsKt.isBlank(str)) {
                    resultCallback.invoke(new Failure("invalid_payload"));
                    return;
                }
                // The task is given the application context rather than the handler's own context.
                Context applicationContext = context.getApplicationContext();
                PushNotifier.executor.execute(new DownloadCompleteTask(17, applicationContext, str));
                // Success carries no data and does not wait for the queued task.
                resultCallback.invoke(new Success(null));
                return;
        }
    }
}
