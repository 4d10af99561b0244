/*
 * Handles three bridge calls chosen by kind, and source and extra hold different types for each
 * kind. Kind 0 returns the current push token. When there is no token yet, it starts a fetch plus
 * a coroutine on the lifecycle scope that answers later. Kind 1 requests both location permissions
 * and hands the answer to LocationPermissionCallback, which reads source as a Host. Any other kind
 * invokes the NotificationPermissionHandler in source with a ResultCallback that wraps the
 * caller's callback.
 */
package app.flow;

import app.bridge.BridgeRequest;
import app.callback.ResultCallback;

import app.push.PushTokenHandler;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import handlers.PermissionChecker;

import kotlin.jvm.internal.Intrinsics;

/** Answers calls that need a push token, location permission or notification permission. */
public final class TokenHandler implements CallHandler {
    public final int kind;
    /**
     * Kind 0 holds a Context, kind 1 a Host, and other kinds a NotificationPermissionHandler.
     */
    public final Object source;
    /**
     * Kind 0 holds a LifecycleCoroutineScope, and kind 1 a PermissionChecker.
     */
    public final Object extra;

    public TokenHandler(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final void handle(BridgeRequest request, ResultCallback resultCallback) {
        switch (this.kind) {
            case 0:
                String token = PushTokenHandler.currentToken.getValue();
                if (token != null) {
                    resultCallback.invoke(new Success(MapsKt.mapOf(new Pair("token", token))));
                } else {
                    // No token yet: request one and answer once it arrives.
                    PushTokenHandler.INSTANCE.fetchToken((Context) source);
                    BuildersKt.launch((LifecycleCoroutineScope) extra, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushTokenCoroutine(resultCallback, null, 1));
                }
                return;
            case 1:
                ((PermissionChecker) extra).requestPermissions(
                        new String[]{
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                        },
                        new LocationPermissionCallback(resultCallback, this));
                // Passing this lets the permission callback reach source for the location lookup
                // once the permissions are answered.
                return;
            default:
                ((NotificationPermissionHandler) source)
                        .invoke(new ResultCallback(2, resultCallback, this));
        }
    }

    /**
     * Builds the location handler, kind 1.
     */
    public TokenHandler(Host lastFix, PermissionChecker permissions) {
        this(1, lastFix, permissions);
        Intrinsics.checkNotNullParameter(permissions, "permissions");
    }
}
