// Stand-in for a shrunk name of okhttp3.Headers: holds one (headers); iterates name/value pairs as E1.g_2.
package t2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import okhttp3.Headers;

public final class j_2 implements Iterable<E1.g_2> {
    public final Headers headers;

    public j_2(Headers headers) {
        this.headers = headers;
    }

    public int size() {
        return headers.size();
    }

    @Override
    public Iterator<E1.g_2> iterator() {
        List<E1.g_2> pairs = new ArrayList<>();
        for (Pair<?, ?> pair : headers) pairs.add(new E1.g_2(pair.getFirst(), pair.getSecond()));
        return pairs.iterator();
    }

    /** newBuilder(). */
    public Headers.Builder c() {
        return headers.newBuilder();
    }
}
