// Stand-in for com.google.firebase.platforminfo.DefaultUserAgentPublisher (Firebase is not served): holds the
// library versions and the registrar.
package com.google.firebase.platforminfo;

import java.util.Set;

public final class DefaultUserAgentPublisher {
    public final Set libraryVersions;
    public final GlobalLibraryVersionRegistrar gamesSDKRegistrar;

    public DefaultUserAgentPublisher(Set libraryVersions, GlobalLibraryVersionRegistrar gamesSDKRegistrar) {
        this.libraryVersions = libraryVersions;
        this.gamesSDKRegistrar = gamesSDKRegistrar;
    }
}
