package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Keeps the current FCM token: it is requested from FCM, saved in the {@code "device"}
 * preferences under {@code fcm_token} and published through a state flow.
 */
public final class PushTokenHandler {
    /**
     * Shared instance; the state below is static, so every caller sees the same token.
     */
    public static final PushTokenHandler INSTANCE = new PushTokenHandler();

    /**
     * Starts as null until a token has been stored during this process.
     */
    public static final MutableStateFlow<String> tokenState = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow<String> currentToken = FlowKt.asStateFlow(tokenState);

    /** Requests the current token from FCM and stores it once it arrives. */
    public final void fetchToken(Context context) {
        // The application context is held by the listener, so an activity context is not kept
        // alive past its lifetime.
        Context appContext = context.getApplicationContext();
        Throwable exception = null;
        try {
            Task<String> task = FirebaseMessaging.getInstance().getToken();
            // Only success is handled; a failed task neither logs nor stores anything.
            task.addOnSuccessListener(token -> storeToken(appContext, token));
        } catch (Throwable th) {
            exception = th;
        }
        // Only synchronous errors reach here, for example when Firebase is not initialised.
        if (exception != null) {
            Log.w("PushToken", "FCM token request failed", exception);
        }
    }

    /** If `token` is non-blank, saves it to prefs and publishes it as the current token. */
    public static void storeToken(Context context, String token) {
        // Blank tokens are ignored, so neither the stored value nor the published state is
        // cleared.
        if (StringsKt.isBlank(token)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        // apply() writes asynchronously; the flow is updated right away without waiting for the
        // disk write.
        prefs.edit().putString("fcm_token", token).apply();
        tokenState.setValue(token);
    }
}
