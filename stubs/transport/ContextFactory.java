// Stand-in for a shrunk name of com.google.android.datatransport.runtime.TransportContext (not served):
// newBuilder is builder().
package transport;

import contexts.ContextBuilder;

public final class ContextFactory {
    public static ContextBuilder newBuilder() {
        return new ContextBuilder();
    }
}
