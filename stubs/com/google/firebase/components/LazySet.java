// Stand-in for a shrunk name of com.google.firebase.components.LazySet (Firebase is not served): values is
// actualSet (null until resolved), pending the providers waiting for it.
package components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ProviderSet {
    public Set values;
    public final Set pending = ConcurrentHashMap.newKeySet();
}
