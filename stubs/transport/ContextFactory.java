// Stand-in for a shrunk name of com.google.android.datatransport.runtime.TransportContext (not served):
// newBuilder is builder().
package transport;

import com.google.android.datatransport.runtime.TransportContext;

public final class ContextFactory {
    public static TransportContext.Builder newBuilder() {
        return TransportContext.builder();
    }
}
