// Stand-in for a shrunk name of javax.inject.Provider (not on the compile classpath): get.
package D1;

public interface a_2 {
    Object get();
}
