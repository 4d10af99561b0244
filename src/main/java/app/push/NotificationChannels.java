package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannels {
   public static NotificationChannel getChannel(NotificationManager manager) {
      // Returns null when the channel has not been created yet.
      return manager.getNotificationChannel("ch_messages");
   }

   public static NotificationChannel createChannel(String name) {
      // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
      return new NotificationChannel("ch_messages", name, 4);
   }

   public static void ensureChannel() {
   }
}
