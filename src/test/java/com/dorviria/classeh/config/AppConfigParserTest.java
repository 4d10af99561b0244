/*
 * Checks AppConfig.Companion.parse on three inputs: a full document, whose padded start page comes
 * back trimmed and whose force policy fields are read; truncated JSON, which gives no config at
 * all; and an ftp start page, which still gives a config but without the page.
 */
package com.dorviria.classeh.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AppConfigParserTest {

    @Test
    public void parsesStartPageAndForcePolicy() {
        AppConfig config = AppConfig.Companion.parse("{\"schema_version\":1,"
                + "\"school_profile\":{\"identity\":{\"start_page\":\"  https://school.example/app \"}},"
                + "\"app_controls\":{\"updates\":{\"force_policy\":{\"version_code\":7,"
                + "\"min_supported_version_code\":5,\"apk_size\":1234}}}}");
        assertEquals("https://school.example/app", config.getStartPage());
        ForcePolicy policy = config.appControls.updates.forcePolicy;
        assertEquals(7, policy.getRequiredVersionCode());
        assertEquals(Long.valueOf(1234), policy.getApkSize());
    }

    @Test
    public void malformedJsonGivesNull() {
        assertNull(AppConfig.Companion.parse("{\"school_profile\": "));
    }

    @Test
    public void refusedStartPageGivesNull() {
        AppConfig config = AppConfig.Companion.parse("{\"school_profile\":{\"identity\":{\"start_page\":\"ftp://school.example\"}}}");
        assertNull(config.getStartPage());
    }
}
