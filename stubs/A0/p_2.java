// Stand-in for a shrunk name of com.google.android.gms.common.internal.BaseGmsClient$ConnectionProgressReportCallbacks (not served).
package A0;

public interface p_2 {
}
