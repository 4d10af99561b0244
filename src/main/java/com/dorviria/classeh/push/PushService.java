/*
 * Receives Firebase Cloud Messaging callbacks. For each incoming message it reduces the message to
 * its data map and hands the JSON under the key json to PushNotifier, while a refreshed
 * registration token goes to PushTokenHandler for storage. Messages without that key are ignored.
 */
package com.dorviria.classeh.push;

import android.content.Context;
import android.os.BaseBundle;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.push.PushNotifier;
import app.push.PushTokenHandler;

import kotlin.jvm.internal.Intrinsics;

public final class PushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Build the data map from the bundle when it has not been built yet
        if (remoteMessage.data == null) {
            BaseBundle bundle = remoteMessage.bundle;
            ArrayMap data = new ArrayMap(0);
            // Only String values are kept, and keys with the google. or gcm. prefix or named from,
            // message_type or collapse_key are left out.
            for (String key : bundle.keySet()) {
                Object obj = bundle.get(key);
                if (obj instanceof String) {
                    String value = (String) obj;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, value);
                    }
                }
            }
            // Caching the map on the message lets a later read reuse it instead of rebuilding it.
            remoteMessage.data = data;
        }
        String json = remoteMessage.data.get("json");
        if (json == null) {
            // A message without a json entry is dropped silently.
            return;
        }
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The application context is passed rather than the service itself.
        PushNotifier.handlePushPayload(applicationContext, json);
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        PushTokenHandler.storeToken(applicationContext, token);
    }
}
