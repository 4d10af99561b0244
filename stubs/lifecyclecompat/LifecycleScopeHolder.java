// Stand-in for androidx.lifecycle.LifecycleCoroutineScopeImpl as its callers read it: holds one (scope) and
// its lifecycle, which the real class keeps internal.
package lifecyclecompat;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

public final class LifecycleScopeHolder {
    public LifecycleCoroutineScopeImpl scope;
    public LifecycleRegistryHolder lifecycle;
}
