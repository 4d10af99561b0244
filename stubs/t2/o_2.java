// Stand-in for a shrunk name of okhttp3.OkHttpClient.Builder: holds one; its private timeout fields are
// written as v (callTimeout), w (connectTimeout) and x (readTimeout), in milliseconds.
package t2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class o_2 {
    public final OkHttpClient.Builder builder;
    public int v;
    public int w;
    public int x;

    public o_2() {
        this(new OkHttpClient.Builder());
    }

    public o_2(OkHttpClient.Builder builder) {
        this.builder = builder;
        this.v = builder.getCallTimeout$okhttp();
        this.w = builder.getConnectTimeout$okhttp();
        this.x = builder.getReadTimeout$okhttp();
    }

    /** The held builder with the fields' timeouts set. */
    public OkHttpClient.Builder build() {
        return builder.callTimeout(v, TimeUnit.MILLISECONDS)
                .connectTimeout(w, TimeUnit.MILLISECONDS)
                .readTimeout(x, TimeUnit.MILLISECONDS);
    }
}
