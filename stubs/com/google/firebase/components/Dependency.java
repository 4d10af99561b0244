// Stand-in for a shrunk name of com.google.firebase.components.Dependency (not served): a anInterface, b type, c injection.
package V0;

public final class j_2 {
    public r_2 a;
    public int b;
    public int c;
}
