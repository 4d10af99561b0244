// Stand-in for a shrunk name of kotlinx.coroutines.BuildersKt (launch): hands on to it.
package c2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class x_2 {
    /** launch(scope, context, block); the last argument is the Kotlin default mask. */
    public static b0_2 g(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        CoroutineContext ctx = context != null ? context : EmptyCoroutineContext.INSTANCE;
        return new b0_2(BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block));
    }
}
