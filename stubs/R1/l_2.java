// Stand-in for a shrunk name of kotlin.jvm.functions.Function1: i is invoke.
package R1;

public interface l_2 extends kotlin.jvm.functions.Function1 {
    Object i(Object value);

    @Override
    default Object invoke(Object value) {
        return i(value);
    }
}
