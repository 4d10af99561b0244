/*
 * Dialog click handler that opens the system notification settings for the app. It prefers the
 * settings page for the "ch_messages" channel when that is allowed, and falls back to the app
 * details screen if the first launch throws.
 */
package app.push;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.dorviria.classeh.MainActivity;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import notifications.NotificationPresenter;

public final class ChannelSettingsListener implements DialogInterface.OnClickListener {
   public final boolean channelAvailable;
   public final boolean notificationsBlocked;
   public final NotificationPresenter presenter;

   public ChannelSettingsListener(NotificationPresenter presenter, boolean notificationsBlocked, boolean channelAvailable) {
      this.presenter = presenter;
      this.notificationsBlocked = notificationsBlocked;
      this.channelAvailable = channelAvailable;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      NotificationPresenter presenter = this.presenter;
      MainActivity activity = (MainActivity) presenter.activity;
      Intent intent;
      // The channel page is used only when notifications are not blocked, the channel is available
      // and the device runs API 26 or later; every other case uses the presenter's general
      // notification settings intent.
      if (!this.notificationsBlocked && this.channelAvailable) {
         if (Build.VERSION.SDK_INT >= 26) {
            intent = (new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")).putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName()).putExtra("android.provider.extra.CHANNEL_ID", "ch_messages");
            Intrinsics.checkNotNull(intent);
         } else {
            intent = presenter.notificationSettingsIntent();
         }
      } else {
         intent = presenter.notificationSettingsIntent();
      }

      try {
         activity.startActivity(intent);
      } catch (Exception e) {
         // A failure of the fallback launch is caught and wrapped in a Result failure that goes
         // unused, so the click never throws.
         try {
            activity.startActivity(presenter.appDetailsIntent());
         } catch (Throwable t) {
            ResultKt.createFailure(t);
         }
      }
   }
}
