// Stand-in for a shrunk name of okhttp3.Request.Builder.
package n1;

import java.util.LinkedHashMap;
import java.util.Map;

import app.webshell.FileChooserState;
import okhttp3.Headers;
import okhttp3.HttpUrl;

public class w_2 {
    /** method, url, headers, tags; body kept for build. */
    public String b;
    public t2.l_2 c;
    public Headers.Builder d;
    public Map e;
    public a.a_2 f;

    public w_2() {
    }

    /** 11: R8's merge id of Request.Builder() — a GET with no headers or tags. */
    public w_2(int mergeId) {
        this.b = "GET";
        this.d = new Headers.Builder();
        this.e = new LinkedHashMap();
    }

    /** url(String). */
    public w_2 B(String url) {
        this.c = new t2.l_2(HttpUrl.get(url));
        return this;
    }

    /** method(String, RequestBody). */
    public w_2 v(String method, a.a_2 body) {
        this.b = method;
        this.f = body;
        return this;
    }

    /** build(): the request is FileChooserState kind 5. */
    public FileChooserState b() {
        return new FileChooserState(c, b, new t2.j_2(d.build()), f, e);
    }
}
