// Stand-in for com.google.firebase.messaging.WithinAppServiceBinder (Firebase is not served): only its
// IntentHandler.
package com.google.firebase.messaging;

import android.content.Intent;

public final class WithinAppServiceBinder {
    public interface IntentHandler {
        void handle(Intent intent);
    }
}
