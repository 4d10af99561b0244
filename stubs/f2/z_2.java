// Stand-in for a shrunk name of kotlinx.coroutines.flow.StateFlowImpl (package-private in the real
// library): holds a MutableStateFlow and hands on to it.
package f2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class z_2 implements v_2 {
    public final MutableStateFlow<Object> flow;

    public z_2(Object initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
    }

    public Object getValue() {
        return flow.getValue();
    }

    public void d(Object value) {
        flow.setValue(value);
    }

    /** updateState(expected, value): expected null sets the value whatever it was. */
    public void f(Object expected, Object value) {
        if (expected == null) {
            flow.setValue(value);
        } else {
            flow.compareAndSet(expected, value);
        }
    }
}
