// Stand-in for com.google.android.datatransport.Priority (not served).
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
