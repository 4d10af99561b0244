// Stand-in for a shrunk name of kotlinx.serialization.json.internal.Composer: is one.
package B0;

import kotlinx.serialization.json.internal.Composer;
import kotlinx.serialization.json.internal.InternalJsonWriter;

public class C_2 extends Composer {
    public C_2(InternalJsonWriter writer) {
        super(writer);
    }
}
