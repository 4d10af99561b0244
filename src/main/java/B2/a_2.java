package B2;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/**
 * Keeps, in listed order, only the adapters whose c() is true, so the API 29 adapter, when
 * created, is consulted first.
 */
public final class a_2 extends o_2 {

    public static final boolean d;

    public final ArrayList c;

    static {
        // Available on Android from API level 29.
        d = y0.g_2.f() && Build.VERSION.SDK_INT >= 29;
    }

    public a_2() {
        C2.a_2 modernAdapter;
        // Same condition as d.
        if (y0.g_2.f() && Build.VERSION.SDK_INT >= 29) {
            modernAdapter = new C2.a_2();
        } else {
            modernAdapter = null;
        }

        // Null entries are dropped, then only the supported adapters are kept.
        Iterable candidates = F1.i.G(
            new C2.n_2[]{modernAdapter, new C2.m_2(
                C2.f_2.f), new C2.m_2(
                C2.k_2.a), new C2.m_2(
                C2.h_2.a)});
        ArrayList supported = new ArrayList();

        for (Object candidate : candidates) {
            C2.n_2 adapter = (C2.n_2) candidate;
            if (adapter.c()) {
                supported.add(candidate);
            }
        }

        this.c = supported;
    }

    @Override
    public final H0.a_2 b(X509TrustManager trustManager) {
        // Prefer the platform trust manager extensions, else fall back to the basic cleaner.
        X509TrustManagerExtensions x509TrustManagerExtensions;
        try {
            // The constructor throws IllegalArgumentException for trust managers it cannot wrap;
            // that case falls through to the F2.a_2 path.
            x509TrustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
            x509TrustManagerExtensions = null;
        }

        if (x509TrustManagerExtensions != null) {
            return new C2.b_2(trustManager, x509TrustManagerExtensions);
        }

        return new F2.a_2(c(trustManager));
    }

    @Override
    public final void d(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        S1.g_2.e(protocols, "protocols");

        Iterable adapters = this.c;
        Iterator iterator = adapters.iterator();

        C2.n_2 adapter;
        // The first adapter whose a() accepts the socket is used. If none does, d does nothing and
        // f returns null.
        do {
            if (!iterator.hasNext()) {
                adapter = null;
                break;
            }

            adapter = (C2.n_2) iterator.next();
        } while (!adapter.a(sslSocket));

        if (adapter != null) {
            adapter.d(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final boolean h(String hostname) {
        S1.g_2.e(hostname, "hostname");
        // The decision is per hostname and comes from the platform NetworkSecurityPolicy.
        boolean permitted = NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
        return permitted;
    }

    @Override
    public final String f(SSLSocket sslSocket) throws NoSuchMethodException {
        Iterable adapters = this.c;
        Iterator iterator = adapters.iterator();

        C2.n_2 adapter;
        do {
            if (!iterator.hasNext()) {
                adapter = null;
                break;
            }

            adapter = (C2.n_2) iterator.next();
        } while (!adapter.a(sslSocket));

        return adapter != null ? adapter.b(sslSocket) : null;
    }
}
