// Stand-in for a shrunk name of androidx.lifecycle.Lifecycle.State: only the state its callers name.
package androidx.lifecycle;

public enum o_2 {
    INITIALIZED
}
