// Stand-in for com.google.firebase.installations.FirebaseInstallationsRegistrar (not served): a is its
// FirebaseInstallations component factory, which cannot be built without Firebase.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase installations are not available");
    }
}
