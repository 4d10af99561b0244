// Stand-in for com.google.firebase.components.Lazy (Firebase is not served): get makes the value once,
// from its provider.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class Lazy {
    private Provider provider;
    private Object value;

    public Lazy(Provider provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
