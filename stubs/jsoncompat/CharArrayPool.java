// Stand-in for kotlinx.serialization.json.internal.CharArrayPool (internal, with private fields that its
// callers read): the one pool.
package jsoncompat;

public final class CharArrayPool extends CharArrayPoolBase {
    public static final CharArrayPool INSTANCE = new CharArrayPool();
}
