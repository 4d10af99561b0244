// Stand-in for com.google.firebase.installations.FirebaseInstallationsRegistrar (not served): a is its
// FirebaseInstallations component factory, which cannot be built without Firebase.
package com.google.firebase.installations;

import app.webshell.WebChromeHelper;

public final class FirebaseInstallationsRegistrar {
    public static Object a(WebChromeHelper container) {
        throw new UnsupportedOperationException("Firebase installations are not available");
    }
}
