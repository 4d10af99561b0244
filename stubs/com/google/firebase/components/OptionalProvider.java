// Stand-in for com.google.firebase.components.OptionalProvider (Firebase is not served): delegate is the
// provider once set (EMPTY_PROVIDER before), handler the waiting handler.
package com.google.firebase.components;

import app.splash.FirebaseDispatcher;
import com.google.firebase.inject.Provider;

public final class OptionalProvider {
    public static final Provider EMPTY_PROVIDER = () -> null;

    public FirebaseDispatcher handler;
    public Provider delegate = EMPTY_PROVIDER;
}
