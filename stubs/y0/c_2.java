// Stand-in for a shrunk name of com.google.android.gms.common.Feature (Play services are not served).
package y0;

public final class c_2 {
}
