// Stand-in for a shrunk name of kotlinx.serialization.json.JsonConfiguration: holds one.
package l;

import kotlinx.serialization.json.JsonConfiguration;

public final class t_2 {
    public final JsonConfiguration configuration;

    public t_2(JsonConfiguration configuration) {
        this.configuration = configuration;
    }
}
