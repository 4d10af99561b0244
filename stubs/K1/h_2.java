// Stand-in for a shrunk name of kotlin.coroutines.jvm.internal.SuspendLambda: is one; k is
// create(value, completion) with its arguments swapped, n is invokeSuspend.
package K1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda implements I1.d_2 {
    public h_2(int arity, I1.d_2 completion) {
        super(arity, completion);
    }

    public abstract I1.d_2 k(I1.d_2 completion, Object value);

    public abstract Object n(Object result);

    /** The library's continuation and scope are handed on under their shrunk names. */
    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) k(I1.d_2.of(completion), c2.v_2.of(value));
    }

    /** As the compiler's invoke of a suspend lambda: a fresh copy, run from its start. */
    public Object invoke(Object value, Object completion) {
        return ((h_2) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return n(result);
    }
}
