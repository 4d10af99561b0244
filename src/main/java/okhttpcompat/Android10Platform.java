package okhttpcompat;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Keeps, in listed order, only the adapters whose isSupported() is true, so the API 29 adapter, when
 * created, is consulted first.
 */
public final class Android10Platform extends Platform {

    /**
     * Computed once when the class loads, with the same test the constructor uses to decide
     * whether to create the API 29 adapter.
     */
    public static final boolean isSupported;

    /**
     * Holds SocketAdapter instances in their original array order. The first entry whose
     * matchesSocket accepts a socket handles both configuring it and reading its protocol back.
     */
    public final ArrayList socketAdapters;

    static {
        // Available on Android from API level 29.
        isSupported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public Android10Platform() {
        Android10SocketAdapter modernAdapter;
        // Same condition as isSupported.
        if (Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29) {
            modernAdapter = new Android10SocketAdapter();
        } else {
            modernAdapter = null;
        }

        // Null entries are dropped, then only the supported adapters are kept.
        Iterable candidates = ArraysKt.filterNotNull(
            new SocketAdapter[]{modernAdapter, new DeferredSocketAdapter(
                AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(
                ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(
                BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList supported = new ArrayList();

        // Filtering keeps the array order: the API 29 adapter, then the Play provider, Conscrypt
        // and BouncyCastle adapters.
        for (Object candidate : candidates) {
            SocketAdapter adapter = (SocketAdapter) candidate;
            if (adapter.isSupported()) {
                supported.add(candidate);
            }
        }

        this.socketAdapters = supported;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        // Prefer the platform trust manager extensions, else fall back to the basic cleaner.
        X509TrustManagerExtensions x509TrustManagerExtensions;
        try {
            // The constructor throws IllegalArgumentException for trust managers it cannot wrap;
            // that case falls through to the BasicCertificateChainCleaner path.
            x509TrustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
            x509TrustManagerExtensions = null;
        }

        if (x509TrustManagerExtensions != null) {
            return new AndroidCertificateChainCleaner(trustManager, x509TrustManagerExtensions);
        }

        // This is reached only when the constructor above throws IllegalArgumentException.
        return new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager));
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        // Only protocols is null-checked. hostname is passed to the adapter as given.
        Intrinsics.checkNotNullParameter(protocols, "protocols");

        Iterable adapters = this.socketAdapters;
        Iterator iterator = adapters.iterator();

        SocketAdapter adapter;
        // The first adapter whose matchesSocket() accepts the socket is used. If none does,
        // configureTlsExtensions does nothing and getSelectedProtocol returns null.
        do {
            if (!iterator.hasNext()) {
                adapter = null;
                break;
            }

            adapter = (SocketAdapter) iterator.next();
        } while (!adapter.matchesSocket(sslSocket));

        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // The decision is per hostname and comes from the platform NetworkSecurityPolicy.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    /**
     * This uses the same first-match search as configureTlsExtensions, so a socket is read back by
     * the adapter that configured it, provided matchesSocket answers the same way both times.
     */
    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        Iterable adapters = this.socketAdapters;
        Iterator iterator = adapters.iterator();

        SocketAdapter adapter;
        do {
            if (!iterator.hasNext()) {
                adapter = null;
                break;
            }

            adapter = (SocketAdapter) iterator.next();
        } while (!adapter.matchesSocket(sslSocket));

        // Returns null when no adapter matches.
        return adapter != null ? adapter.getSelectedProtocol(sslSocket) : null;
    }
}
