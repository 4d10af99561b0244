// Stand-in for a shrunk name of java.util.function.Consumer<Location> (LocationManagerCompat's platform path): is one.
package locationcompat;

import android.location.Location;

public interface LocationForwarder extends java.util.function.Consumer<Location> {
}
