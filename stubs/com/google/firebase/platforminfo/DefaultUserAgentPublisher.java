// Stand-in for a shrunk name of com.google.firebase.platforminfo.DefaultUserAgentPublisher (not served):
// holds the library versions and the registrar.
package platform;

import java.util.Set;

public final class VersionPublisher {
    public final Set versions;
    public final WindowInsetsHelper registrar;

    public VersionPublisher(Set versions, WindowInsetsHelper registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
