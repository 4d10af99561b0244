// Stand-in for a shrunk name of com.google.firebase.inject.Provider (not served; type only).
package h1;

public interface a_2 {
}
