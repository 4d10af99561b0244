// Stand-in for a shrunk name merged from kotlinx.serialization.json.JsonKt (c is Json(builderAction))
// and, as a type, okhttp3's CertificateChainCleaner: hands on to them.
package H0;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public class a_2 {
    /** Json { builderAction } from the default Json. */
    public static q2.o_2 c(Function1 builderAction) {
        return new q2.o_2(JsonKt.Json(Json.Default, builderAction));
    }
}
