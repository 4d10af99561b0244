// Stand-in for a shrunk name of okhttp3.Request.Builder.
package n1;

import java.util.LinkedHashMap;
import java.util.Map;

import app.webshell.FileChooserState;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class w_2 {
    /** method, url, headers, tags; body kept for build. */
    public String b;
    public HttpUrl c;
    public Headers.Builder d;
    public Map e;
    public RequestBody f;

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
        this.c = HttpUrl.get(url);
        return this;
    }

    /** method(String, RequestBody). */
    public w_2 v(String method, RequestBody body) {
        this.b = method;
        this.f = body;
        return this;
    }

    /** build(): the request is FileChooserState kind 5. */
    public FileChooserState b() {
        return new FileChooserState(c, b, d.build(), f, e);
    }
}
