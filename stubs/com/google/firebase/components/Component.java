// Stand-in for com.google.firebase.components.Component (Firebase is not served): its dependencies and
// publishedEvents.
package com.google.firebase.components;

import java.util.Set;

public final class Component {
    public Set dependencies;
    public Set publishedEvents;
}
