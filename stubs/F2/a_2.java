// Stand-in for a shrunk name of okhttp3.internal.tls.BasicCertificateChainCleaner (final): holds one.
package F2;

import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class a_2 extends H0.a_2 {
    public final BasicCertificateChainCleaner cleaner;

    public a_2(TrustRootIndex trustRootIndex) {
        this.cleaner = new BasicCertificateChainCleaner(trustRootIndex);
    }
}
