// Stand-in for com.google.firebase.components.LazySet (Firebase is not served): actualSet is null until
// resolved, providers the providers waiting for it.
package com.google.firebase.components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySet {
    public Set actualSet;
    public final Set providers = ConcurrentHashMap.newKeySet();
}
