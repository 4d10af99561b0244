// Stand-in for a shrunk name of androidx.lifecycle.Lifecycle.State: the same states in the same order.
package androidx.lifecycle;

public enum o_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
