// Stand-in for a shrunk name of kotlinx.coroutines.CoroutineScope: is one; f is getCoroutineContext()
// (read through k, CoroutineContext.get); of() hands a library scope on under this name.
package c2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface v_2 extends CoroutineScope {
    default Context f() {
        return new Context(getCoroutineContext());
    }

    static Object of(Object value) {
        if (!(value instanceof CoroutineScope) || value instanceof v_2) {
            return value;
        }
        CoroutineScope scope = (CoroutineScope) value;
        return (v_2) scope::getCoroutineContext;
    }

    /** The scope's CoroutineContext; k is get(Key). */
    final class Context {
        public final CoroutineContext context;

        public Context(CoroutineContext context) {
            this.context = context;
        }

        public Object k(Object key) {
            return context.get((CoroutineContext.Key) key);
        }
    }
}
