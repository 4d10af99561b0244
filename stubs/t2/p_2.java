// Stand-in for a shrunk name of okhttp3.OkHttpClient: is one, built from t2.o_2; a is newBuilder().
package t2;

import okhttp3.OkHttpClient;

public class p_2 extends OkHttpClient {
    public p_2(o_2 builder) {
        super(builder.build());
    }

    /** newBuilder(). */
    public o_2 a() {
        return new o_2(newBuilder());
    }
}
