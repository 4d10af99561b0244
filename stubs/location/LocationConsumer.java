// Stand-in for a shrunk name of androidx.core.util.Consumer<Location>: is one.
package location;

import android.location.Location;

public interface LocationConsumer extends androidx.core.util.Consumer<Location> {
}
