// Stand-in for a shrunk name of com.google.android.datatransport.runtime.TransportContext$Builder (not
// served); build makes the TransportContext (Context here).
package contexts;

import transport.Priority;

public final class ContextBuilder {
    public String backendName;
    public Priority priority = Priority.DEFAULT;
    public byte[] extras;

    public ContextBuilder setBackendName(String name) {
        this.backendName = name;
        return this;
    }

    public Context build() {
        return new Context(backendName, priority, extras);
    }

    /** Stands for TransportContext. */
    public static final class Context {
        public final String backendName;
        public final Priority priority;
        public final byte[] extras;

        public Context(String backendName, Priority priority, byte[] extras) {
            this.backendName = backendName;
            this.priority = priority;
            this.extras = extras;
        }
    }
}
