// Stand-in for a shrunk name of com.google.android.gms.common.internal.BaseGmsClient$SignOutCallbacks (not served).
package p1;

public interface c_2 {
}
