// Stand-in for a shrunk name of okhttp3.HttpUrl: holds one (url) and prints as it.
package t2;

import okhttp3.HttpUrl;

public final class l_2 {
    public final HttpUrl url;

    public l_2(HttpUrl url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
