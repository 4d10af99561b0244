// Stand-in for a shrunk name of kotlin.jvm.functions.Function0: a is invoke.
package R1;

public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
