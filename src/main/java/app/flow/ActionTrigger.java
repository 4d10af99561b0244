package app.flow;

import com.dorviria.classeh.MainActivity;

import notifications.NotificationPresenter;

/**
 * A plain action of the page on the activity: kind 0 reloads the page, kind 1 opens this app's
 * notification settings.
 */
public final class ActionTrigger {
    public final int kind;
    public final MainActivity activity;

    public ActionTrigger(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void trigger() {
        // Every kind other than 0 opens the notification settings.
        if (kind == 0) {
            // Reads shell.webView now, so the WebView currently shown is the one reloaded.
            activity.shell.webView.reload();
        } else {
            activity.startActivity(new NotificationPresenter(activity).notificationSettingsIntent());
        }
    }
}
