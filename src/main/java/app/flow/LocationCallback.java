/*
 * Adapts a location outcome to the bridge callback. Kind 0 turns a Location fix into a Success map
 * of lat, lng and accuracy. Any other kind turns a Throwable into a Failure that carries the
 * throwable's message. The method returns Unit so it fits where a Kotlin one-argument function is
 * expected.
 */
package app.flow;

import app.callback.ResultCallback;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.location.Location;

import java.util.Map;

public final class LocationCallback implements Function1 {
    public final int kind;
    public final ResultCallback callback;

    public LocationCallback(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Location fix = (Location) value;
                Intrinsics.checkNotNullParameter(fix, "fix");
                Map location = MapsKt.mapOf(
                        new Pair("lat", fix.getLatitude()),
                        new Pair("lng", fix.getLongitude()),
                        new Pair("accuracy", fix.getAccuracy())
                );
                this.callback.invoke(new Success(location));
                break;
            default:
                Throwable e = (Throwable) value;
                Intrinsics.checkNotNullParameter(e, "e");
                String msg = e.getMessage();
                // A throwable without a message still produces a code, location_failed.
                if (msg == null) msg = "location_failed";
                this.callback.invoke(new Failure(msg));
                break;
        }
        return Unit.INSTANCE;
    }
}
