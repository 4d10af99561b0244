package services;

import kotlin.jvm.functions.Function2;

/** The permission helper as DownloadCompleteTask names it; handlers.PermissionChecker is the one class. */
public interface PermissionChecker {
    void request(String[] permissions, Function2 callback);
}
