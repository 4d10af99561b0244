package app.push;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorviria.classeh.MainActivity;

import kotlin.ResultKt;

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
         // On failure the list of all apps is opened instead.
         activity.startActivity(intent);
      } catch (Exception e) {
         try {
            activity.startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
         } catch (Throwable t) {
            // A failure of the fallback is caught so the click never throws.
            ResultKt.createFailure(t);
         }
      }
   }
}
