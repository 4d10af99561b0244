// Stand-in for com.google.firebase.datatransport.TransportRegistrar (not served): a, b and c are its
// TransportFactory component factories, which cannot be built without DataTransport.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("DataTransport is not available");
    }

    public static Object b(ComponentContainer container) {
        throw new UnsupportedOperationException("DataTransport is not available");
    }

    public static Object c(ComponentContainer container) {
        throw new UnsupportedOperationException("DataTransport is not available");
    }
}
