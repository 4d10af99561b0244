// Stand-in for a shrunk name of kotlin.Unit: a is Unit.INSTANCE.
package E1;

import kotlin.Unit;

public final class v_2 {
    public static final Unit a = Unit.INSTANCE;
}
