/*
 * Adapts a two-argument permission answer to a one-argument callback: it passes on the combined
 * granted flag and drops the per-permission map. Both kinds behave the same.
 */
package app.flow;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public final class PermissionResultCallback implements Function2 {
    public final int kind;
    public final Function1 callback;

    public PermissionResultCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ((Boolean) first).booleanValue();
        Map<?, ?> map = (Map<?, ?>) second;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(map, "<unused var>");
                callback.invoke(first);
                break;
            default:
                Intrinsics.checkNotNullParameter(map, "<unused var>");
                callback.invoke(first);
                break;
        }
        return Unit.INSTANCE;
    }
}
