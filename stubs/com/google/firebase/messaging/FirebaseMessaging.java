// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase is not served): one instance
// whose token it makes once, at random, as the FCM server would for this install.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return new Task<>(token);
    }

    public String blockingGetToken() {
        return token;
    }
}
