// Stand-in for com.google.firebase.components.ComponentContainer (Firebase is not served).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentContainer {
    Provider setOfProvider(Qualified dependency);

    /**
     * Abstract here, while Firebase gives this Class lookup a default.
     */
    Object get(Class type);

    Provider getProvider(Class type);

    Object get(Qualified dependency);

    Provider getProvider(Qualified dependency);

    Set setOf(Qualified dependency);
}
