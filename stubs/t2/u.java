// Stand-in for a shrunk name of okhttp3.ResponseBody: holds one (body); a is contentLength(), k is source().
package t2;

import okhttp3.ResponseBody;

public final class u {
    public final ResponseBody body;

    public u(ResponseBody body) {
        this.body = body;
    }

    public long a() {
        return body.contentLength();
    }

    public G2.h_2 k() {
        return new G2.h_2(body.source());
    }
}
