// Stand-in for a shrunk name of kotlin.Unit: hands on its one instance.
package E1;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
