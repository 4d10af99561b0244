// Stand-in for the savedStateProvider lambda of androidx.lifecycle's SavedStateHandle (an R8 lambda, with
// no class name of its own).
package lifecyclecompat;

public final class SavedStateProvider {
    public SavedStateProvider(Object handle) {
    }
}
