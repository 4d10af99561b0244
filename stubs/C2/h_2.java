// Stand-in for a shrunk name of okhttp3.internal.platform.android.BouncyCastleSocketAdapter.Companion: a is
// getFactory().
package C2;

import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;

public final class h_2 {
    public static final DeferredSocketAdapter.Factory a = BouncyCastleSocketAdapter.Companion.getFactory();
}
