package com.dorviria.classeh.config;

import android.content.Context;

import com.dorviria.classeh.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.io.ByteStreamsKt;

/**
 * The app's config: res/raw/app_config.json as shipped, or app_config.json in the app's files folder
 * when one was saved there. Read once, on first use.
 */
public final class ConfigStore {
    public static final String FILE_NAME = "app_config.json";

    private final Context context;
    private AppConfig config;
    private boolean loaded;

    public ConfigStore(Context context) {
        this.context = context;
    }

    /** The parsed config, or null when it is missing or malformed. */
    public synchronized AppConfig current() {
        if (!loaded) {
            // Set before parsing, so a null result is cached and never read again.
            loaded = true;
            config = AppConfig.Companion.parse(read());
        }
        return config;
    }

    private String read() {
        File saved = new File(context.getFilesDir(), FILE_NAME);
        // A saved file in the files folder takes precedence over the bundled resource.
        try (InputStream in = saved.isFile() ? new FileInputStream(saved)
                : context.getResources().openRawResource(R.raw.app_config)) {
            return new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An I/O failure is not thrown; parse is given empty text instead.
            return "";
        }
    }
}
