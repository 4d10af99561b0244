// Stand-in for a shrunk name of androidx.lifecycle.LifecycleCoroutineScopeImpl: holds one (scope); b is its
// lifecycle.
package androidx.lifecycle;

public final class p_2 {
    public final LifecycleCoroutineScopeImpl scope;
    public final w_2 b;

    public p_2(LifecycleCoroutineScopeImpl scope, LifecycleRegistry lifecycle) {
        this.scope = scope;
        this.b = new w_2(lifecycle);
    }
}
