// Stand-in for a shrunk name of kotlinx.serialization.json.internal.CharArrayPool: c is INSTANCE.
package r2;

public final class b_2 extends androidx.datastore.preferences.protobuf.j_2 {
    public static final b_2 c = new b_2();
}
