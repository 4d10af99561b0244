// Stand-in for a shrunk name of okhttp3.internal.platform.Platform: b is buildCertificateChainCleaner,
// c buildTrustRootIndex (handed on to the real one), d configureTlsExtensions, f getSelectedProtocol,
// h isCleartextTrafficPermitted.
package B2;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.TrustRootIndex;

public abstract class o_2 {
    public abstract H0.a_2 b(X509TrustManager trustManager);

    public TrustRootIndex c(X509TrustManager trustManager) {
        return Platform.Companion.get().buildTrustRootIndex(trustManager);
    }

    public abstract void d(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException;

    public abstract String f(SSLSocket sslSocket) throws NoSuchMethodException;

    public abstract boolean h(String hostname);
}
