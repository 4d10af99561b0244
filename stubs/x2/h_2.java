// Stand-in for a shrunk name of okhttp3.internal.connection.RealCall: holds one (call); e is execute().
package x2;

import app.webshell.FileChooserState;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

public final class h_2 {
    public final RealCall call;

    /** The request is FileChooserState kind 5 (url, method, headers). */
    public h_2(t2.p_2 client, FileChooserState request) {
        Request real = new Request.Builder()
                .url(((t2.l_2) request.primary).url)
                .headers(((t2.j_2) request.tertiary).headers)
                .method((String) request.secondary, null)
                .build();
        this.call = new RealCall(client, real, false);
    }

    public t2.s_2 e() {
        return new t2.s_2(call.execute());
    }
}
