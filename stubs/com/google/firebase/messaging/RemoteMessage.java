// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase is not served): the pushed extras
// and the data map its reader builds from them once.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle bundle;
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
