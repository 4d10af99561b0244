// Stand-in for a shrunk name of kotlin.jvm.functions.Function2: h is invoke.
package R1;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object h(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return h(first, second);
    }
}
