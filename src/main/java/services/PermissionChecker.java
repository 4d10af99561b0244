package services;

import kotlin.jvm.functions.Function2;

/** The permission helper's request; handlers.PermissionChecker is the one class. */
public interface PermissionChecker {
    /**
     * callback is an untyped Kotlin two-argument function, so its argument types are not checked
     * here.
     */
    void request(String[] permissions, Function2 callback);
}
