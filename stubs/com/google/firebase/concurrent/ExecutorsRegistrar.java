// Stand-in for com.google.firebase.concurrent.ExecutorsRegistrar (Firebase is not served): a, b and c are
// its background, lite and blocking executors, each made on first use.
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    public static final Lazy a = new Lazy(Executors::newSingleThreadScheduledExecutor);
    public static final Lazy b = new Lazy(Executors::newSingleThreadScheduledExecutor);
    public static final Lazy c = new Lazy(Executors::newSingleThreadScheduledExecutor);
}
