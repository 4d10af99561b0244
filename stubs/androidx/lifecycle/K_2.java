// Stand-in for a shrunk name of androidx.lifecycle.LifecycleOwnerKt: hands on to it.
package androidx.lifecycle;

public final class K_2 {
    public static LifecycleCoroutineScope e(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
