// Stand-in for a shrunk name of com.google.firebase.components.Dependency (not served): a anInterface, b type, c injection.
package V0;

public final class j_2 {
    public final r_2 a;
    public final int b;
    public final int c;

    public j_2(r_2 a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
