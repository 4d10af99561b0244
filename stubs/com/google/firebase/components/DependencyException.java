// Stand-in for a shrunk name of com.google.firebase.components.DependencyException (not served).
package C0;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
