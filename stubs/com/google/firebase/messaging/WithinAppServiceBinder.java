// Stand-in for com.google.firebase.messaging.WithinAppServiceBinder.IntentHandler (Firebase is not served).
package services;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
