// Stand-in for com.google.firebase.datatransport.TransportRegistrar (not served): a, b and c are its
// TransportFactory component factories, which cannot be built without DataTransport.
package com.google.firebase.datatransport;

import app.webshell.WebChromeHelper;

public final class TransportRegistrar {
    public static Object a(WebChromeHelper container) {
        throw new UnsupportedOperationException("DataTransport is not available");
    }

    public static Object b(WebChromeHelper container) {
        throw new UnsupportedOperationException("DataTransport is not available");
    }

    public static Object c(WebChromeHelper container) {
        throw new UnsupportedOperationException("DataTransport is not available");
    }
}
