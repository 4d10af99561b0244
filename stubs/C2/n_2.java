// Stand-in for a shrunk name of okhttp3.internal.platform.android.SocketAdapter: holds one and hands on
// (a matchesSocket, b getSelectedProtocol, c isSupported, d configureTlsExtensions).
package C2;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.SocketAdapter;

public class n_2 {
    public final SocketAdapter adapter;

    public n_2(SocketAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean a(SSLSocket sslSocket) {
        return adapter.matchesSocket(sslSocket);
    }

    public String b(SSLSocket sslSocket) {
        return adapter.getSelectedProtocol(sslSocket);
    }

    public boolean c() {
        return adapter.isSupported();
    }

    public void d(SSLSocket sslSocket, String hostname, List protocols) {
        adapter.configureTlsExtensions(sslSocket, hostname, protocols);
    }
}
