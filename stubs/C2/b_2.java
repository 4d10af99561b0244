// Stand-in for a shrunk name of okhttp3.internal.platform.android.AndroidCertificateChainCleaner (final):
// holds one.
package C2;

import android.net.http.X509TrustManagerExtensions;

import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;

public final class b_2 extends H0.a_2 {
    public final AndroidCertificateChainCleaner cleaner;

    public b_2(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        this.cleaner = new AndroidCertificateChainCleaner(trustManager, extensions);
    }
}
