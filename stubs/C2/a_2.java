// Stand-in for a shrunk name of okhttp3.internal.platform.android.Android10SocketAdapter (final): holds one.
package C2;

import okhttp3.internal.platform.android.Android10SocketAdapter;

public final class a_2 extends n_2 {
    public a_2() {
        super(new Android10SocketAdapter());
    }
}
