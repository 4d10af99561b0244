// Stand-in for a shrunk name of the savedStateProvider lambda of androidx.lifecycle's SavedStateHandleImpl
// (not served).
package U;

public final class u {
    public u(Object handle) {
    }
}
