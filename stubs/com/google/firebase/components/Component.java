// Stand-in for a shrunk name of com.google.firebase.components.Component (not served): c is dependencies, g publishedEvents.
package V0;

import java.util.Set;

public final class b_2 {
    public Set c;
    public Set g;
}
