package app.startup;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A random id made on first use and kept in the "device" preferences: the same for this install. */
public final class InstallId {
    public static final InstallId INSTANCE = new InstallId();

    /**
     * Synchronized, so two first calls cannot each make and store a different id.
     */
    public final synchronized String getInstallId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", 0);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background; the new id is returned at once.
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
