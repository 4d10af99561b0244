// Stand-in for a shrunk name of com.google.firebase.components.RestrictedComponentContainer$RestrictedPublisher (not served):
// holds the publisher and the events that it may pass on.
package V0;

import java.util.Set;

public final class s_2 {
    public final Set allowedEvents;
    public final e1.a_2 publisher;

    public s_2(Set allowedEvents, e1.a_2 publisher) {
        this.allowedEvents = allowedEvents;
        this.publisher = publisher;
    }
}
