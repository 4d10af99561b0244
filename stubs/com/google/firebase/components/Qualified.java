// Stand-in for a shrunk name of com.google.firebase.components.Qualified (not served): a is unqualified(Class).
package V0;

public final class r_2 {
    public final Class type;

    public r_2(Class type) {
        this.type = type;
    }

    public static r_2 a(Class type) {
        return new r_2(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof r_2 && ((r_2) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
