// Stand-in for a shrunk name of okhttp3.internal.platform.android.ConscryptSocketAdapter.Companion: a is
// getFactory().
package C2;

import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;

public final class k_2 {
    public static final DeferredSocketAdapter.Factory a = ConscryptSocketAdapter.Companion.getFactory();
}
