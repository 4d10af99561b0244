/*
 * Checks that buildResponse writes the id, ok and data keys in that order and that a null error
 * adds no key.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class BridgeJsonKtTest {

    @Test
    public void responseKeepsIdOkDataOrder() {
        String json = BridgeJsonKt.buildResponse("7", true, Collections.singletonMap("n", 1), null, 8);
        assertEquals("{\"id\":\"7\",\"ok\":true,\"data\":{\"n\":1}}", json);
    }
}
