// Stand-in for com.google.firebase.components.RestrictedComponentContainer (Firebase is not served), for its
// RestrictedPublisher only (the container itself is app.webshell.FileChooserState kind 1).
package com.google.firebase.components;

import com.google.firebase.events.Publisher;

import java.util.Set;

public final class RestrictedComponentContainer {
    /** Holds the publisher and the events that it may pass on. */
    public static final class RestrictedPublisher implements Publisher {
        public final Set allowedPublishedEvents;
        public final Publisher delegate;

        public RestrictedPublisher(Set allowedPublishedEvents, Publisher delegate) {
            this.allowedPublishedEvents = allowedPublishedEvents;
            this.delegate = delegate;
        }
    }
}
