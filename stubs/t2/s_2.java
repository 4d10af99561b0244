// Stand-in for a shrunk name of okhttp3.Response: holds one (response); e is code(), h is body(),
// a(name, response) is response.header(name).
package t2;

import java.io.Closeable;

import okhttp3.Response;

public final class s_2 implements Closeable {
    public final Response response;
    public final int e;
    public final u h;

    public s_2(Response response) {
        this.response = response;
        this.e = response.code();
        this.h = response.body() != null ? new u(response.body()) : null;
    }

    public static String a(String name, s_2 response) {
        return response.response.header(name);
    }

    @Override
    public void close() {
        response.close();
    }
}
