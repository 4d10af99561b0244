// Stand-in for com.google.android.datatransport.runtime.TransportContext (not served): builder() makes a
// Builder, whose build makes the TransportContext.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public final class TransportContext {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public TransportContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String backendName;
        public Priority priority = Priority.DEFAULT;
        public byte[] extras;

        public Builder setBackendName(String name) {
            this.backendName = name;
            return this;
        }

        /**
         * A missing backendName still builds here, while DataTransport's builder throws.
         */
        public TransportContext build() {
            return new TransportContext(backendName, priority, extras);
        }
    }
}
