// Stand-in for a shrunk name of androidx.lifecycle.LifecycleCoroutineScopeImpl: holds one (scope); b is its
// lifecycle.
package androidx.lifecycle;

public final class p_2 {
    public LifecycleCoroutineScopeImpl scope;
    public w_2 b;
}
