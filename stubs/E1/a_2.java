// Stand-in for a shrunk name of kotlin.ResultKt: hands on to it.
package E1;

import kotlin.ResultKt;

public final class a_2 {
    public static Object b(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void d(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
