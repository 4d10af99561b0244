package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/** This app's own package info and version code. */
public final class AppInfo {
    public static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0: only the basic package info is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static int versionCode(Context context) {
        // Narrowed to int, so the upper 32 bits of the long version code are dropped.
        return (int) PackageInfoCompat.getLongVersionCode(packageInfo(context));
    }
}
