// Stand-in for a shrunk name of com.google.android.gms.common.internal.IAccountAccessor (not served).
package B0;

public interface e_2 {
}
