// Stand-in for a shrunk name of kotlinx.serialization.internal.ObjectSerializer (type only).
package p2;

public final class L {
}
