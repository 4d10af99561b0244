package com.dorviria.classeh;

import com.dorviria.classeh.config.ConfigStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

/** Saves the config the app reads at launch, as a saved copy in its files folder. */
public final class TestConfig {
    public static void write(String json) throws IOException {
        // Written where ConfigStore reads its saved copy; call this before the activity is built.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), ConfigStore.FILE_NAME);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    public static void startPage(String page) throws IOException {
        // page goes between quotes unescaped, so it must hold no quote or backslash.
        write("{\"school_profile\":{\"identity\":{\"start_page\":\"" + page + "\"}}}");
    }
}
