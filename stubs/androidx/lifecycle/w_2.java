// Stand-in for a shrunk name of androidx.lifecycle.LifecycleRegistry: holds one (registry); d is its
// state, a is addObserver.
package androidx.lifecycle;

public final class w_2 {
    public LifecycleRegistry registry;
    public Lifecycle.State d;

    public void a(Object observer) {
        registry.addObserver(observer instanceof p_2 ? ((p_2) observer).scope : (LifecycleObserver) observer);
    }
}
