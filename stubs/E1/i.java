// Stand-in for a shrunk name of kotlin.Result: a is exceptionOrNull (not callable from Java by its name,
// so it reads the failure's exception).
package E1;

import kotlin.Result;

public final class i {
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
