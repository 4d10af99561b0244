// Stand-in for com.google.firebase.components.ComponentFactory (Firebase is not served).
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
