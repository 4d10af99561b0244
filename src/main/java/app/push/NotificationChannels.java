/*
 * Manages the single "ch_messages" notification channel, which is created with high importance and
 * named from the channel_messages string resource.
 */
package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dorviria.classeh.R;

public abstract class NotificationChannels {
   public static NotificationChannel getChannel(NotificationManager manager) {
      return manager.getNotificationChannel("ch_messages");
   }

   public static NotificationChannel createChannel(String name) {
      return new NotificationChannel("ch_messages", name, NotificationManager.IMPORTANCE_HIGH);
   }

   public static void ensureChannel(Context context) {
      // Made once; afterwards Android keeps the channel and the user's choices for it.
      if (Build.VERSION.SDK_INT >= 26) {
         NotificationManager manager = context.getSystemService(NotificationManager.class);
         if (getChannel(manager) == null) {
            manager.createNotificationChannel(createChannel(context.getString(R.string.channel_messages)));
         }
      }
   }
}
