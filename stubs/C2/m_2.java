// Stand-in for a shrunk name of okhttp3.internal.platform.android.DeferredSocketAdapter (final): holds one.
package C2;

import okhttp3.internal.platform.android.DeferredSocketAdapter;

public final class m_2 extends n_2 {
    public m_2(DeferredSocketAdapter.Factory socketAdapterFactory) {
        super(new DeferredSocketAdapter(socketAdapterFactory));
    }
}
