package app.push;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorviria.classeh.MainActivity;

import notifications.NotificationPresenter;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
   public final NotificationPresenter presenter;

   public SettingsClickListener(NotificationPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      NotificationPresenter presenter = this.presenter;
      Intent intent = presenter.appDetailsIntent();
      MainActivity activity = (MainActivity) presenter.activity;

      try {
         // On failure the same app details intent is tried a second time.
         activity.startActivity(intent);
      } catch (Exception e) {
         try {
            activity.startActivity(presenter.appDetailsIntent());
         } catch (Throwable t) {
            // A failure of the retry is caught so the click never throws.
            E1.a_2.b(t);
         }
      }
   }
}
