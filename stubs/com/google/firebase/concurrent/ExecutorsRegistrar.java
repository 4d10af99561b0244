// Stand-in for com.google.firebase.concurrent.ExecutorsRegistrar (Firebase is not served): a, b and c are
// its background, lite and blocking executors, each made on first use.
package com.google.firebase.concurrent;

import components.PermissionCallback;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    public static final PermissionCallback a = new PermissionCallback(Executors::newSingleThreadScheduledExecutor);
    public static final PermissionCallback b = new PermissionCallback(Executors::newSingleThreadScheduledExecutor);
    public static final PermissionCallback c = new PermissionCallback(Executors::newSingleThreadScheduledExecutor);
}
