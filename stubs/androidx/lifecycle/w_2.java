// Stand-in for a shrunk name of androidx.lifecycle.LifecycleRegistry: holds one (registry); d is its
// state when wrapped, a is addObserver.
package androidx.lifecycle;

public final class w_2 {
    public final LifecycleRegistry registry;
    public final o_2 d;

    public w_2(LifecycleRegistry registry) {
        this.registry = registry;
        this.d = o_2.valueOf(registry.getCurrentState().name());
    }

    public void a(Object observer) {
        registry.addObserver(observer instanceof p_2 ? ((p_2) observer).scope : (LifecycleObserver) observer);
    }
}
