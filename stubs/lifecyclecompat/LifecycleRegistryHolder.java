// Stand-in for androidx.lifecycle.LifecycleRegistry as its callers read it: holds one (registry), its state,
// and addObserver, which registers a held scope by its real scope.
package lifecyclecompat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleRegistryHolder {
    public LifecycleRegistry registry;
    public Lifecycle.State state;

    public void addObserver(Object observer) {
        registry.addObserver(observer instanceof LifecycleScopeHolder ? ((LifecycleScopeHolder) observer).scope : (LifecycleObserver) observer);
    }
}
