/*
 * Requests a permission and passes the granted flag to a one-argument callback. Kind 0 asks to
 * post notifications, and any other kind asks to write external storage. Both route the answer
 * through PermissionResultCallback, which forwards only the combined Boolean.
 */
package app.flow;

import kotlin.Unit;

import android.os.Build;

import handlers.PermissionChecker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class NotificationPermissionHandler implements Function1 {
    public final int kind;
    public final PermissionChecker permissions;

    public NotificationPermissionHandler(PermissionChecker permissions, int kind) {
        this.kind = kind;
        this.permissions = permissions;
    }

    @Override
    public final Object invoke(Object value) {
        Function1 arg = (Function1) value;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(arg, "done");
                // Before API 33 there is no runtime notification permission, so the callback gets
                // true at once and no request is made.
                if (Build.VERSION.SDK_INT < 33) {
                    arg.invoke(Boolean.TRUE);
                } else {
                    String[] permission = {"android.permission.POST_NOTIFICATIONS"};
                    PermissionResultCallback handler = new PermissionResultCallback(arg, 0);
                    permissions.requestPermissions(permission, handler);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(arg, "onAnswer");
                // This branch has no version check and always goes through a permission request.
                String[] permission2 = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                PermissionResultCallback handler2 = new PermissionResultCallback(arg, 1);
                permissions.requestPermissions(permission2, handler2);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
