// Stand-in for a shrunk name of the savedStateProvider lambda of androidx.lifecycle's SavedStateHandleImpl
// (not served; 1 is R8's merge id).
package U;

public final class u {
    public u(int mergeId, Object handle) {
    }
}
