// Stand-in for a shrunk name of kotlin.jvm.internal.FunctionReferenceImpl: the last int is R8's merge id.
package S1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class f_2 extends FunctionReferenceImpl {
    public f_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int mergeId) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
