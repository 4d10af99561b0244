package notifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import app.push.ChannelSettingsListener;
import app.push.NotificationChannels;
import app.push.PushNotifier;
import app.push.SettingsClickListener;

import com.dorviria.classeh.R;

/**
 * Prompts the user to the system settings when pushes cannot be shown: notifications turned off
 * for the app (or POST_NOTIFICATIONS missing), or the messages channel turned off.
 */
public final class NotificationPresenter {
    /** Always the MainActivity; the dialog's listeners start the settings screens from it. */
    public final Activity activity;

    public NotificationPresenter(Activity activity) {
        this.activity = activity;
    }

    /** Shows the prompt only while pushes cannot be shown; otherwise does nothing. */
    public void show() {
        // Nothing to prompt for when pushes can already be shown.
        if (PushNotifier.canShowNotifications(activity)) {
            return;
        }
        // Both values are computed now and handed to the listener, which acts on the state at the
        // time the dialog opened.
        boolean notificationsBlocked = !NotificationManagerCompat.from(activity).areNotificationsEnabled();
        // Channels exist only from API 26, so below that this is always false.
        boolean channelAvailable = Build.VERSION.SDK_INT >= 26
                && NotificationChannels.getChannel(activity.getSystemService(NotificationManager.class)) != null;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.notif_prompt_title)
                .setMessage(R.string.notif_prompt_message)
                .setPositiveButton(R.string.notif_prompt_settings,
                        new ChannelSettingsListener(this, notificationsBlocked, channelAvailable))
                .setNeutralButton(R.string.notif_prompt_app_info, new SettingsClickListener(this))
                .setNegativeButton(R.string.notif_prompt_later, null)
                .show();
    }

    /** The app's notification settings; app_package/app_uid are the extras API 24-25 read. */
    public Intent notificationSettingsIntent() {
        // The APP_PACKAGE extra is read from API 26 on. The other two extras are for API 24-25, as
        // noted above.
        return new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName())
                .putExtra("app_package", activity.getPackageName())
                .putExtra("app_uid", activity.getApplicationInfo().uid);
    }

    /** The app's details screen, where its permissions are. */
    public Intent appDetailsIntent() {
        // fromParts builds "package:" followed by the app's package name.
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", activity.getPackageName(), null));
    }
}
