// Stand-in for a shrunk name of com.google.firebase.components.OptionalProvider (Firebase is not served):
// provider is delegate, EMPTY is EMPTY_PROVIDER, handler the waiting handler.
package components;

import app.splash.FirebaseDispatcher;
import inject.ValueProvider;

public final class FileChooserState {
    public static final ValueProvider EMPTY = () -> null;

    public FirebaseDispatcher handler;
    public ValueProvider provider = EMPTY;
}
