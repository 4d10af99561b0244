// Stand-in for a shrunk name of okhttp3.internal.platform.android.AndroidSocketAdapter.Companion: f is
// getPlayProviderFactory().
package C2;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;

public final class f_2 {
    public static final DeferredSocketAdapter.Factory f = AndroidSocketAdapter.Companion.getPlayProviderFactory();
}
