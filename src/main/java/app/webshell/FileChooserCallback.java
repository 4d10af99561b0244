package app.webshell;

import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/** Opens the file chooser when invoked; both arguments are ignored. */
public final class FileChooserCallback implements R1.p_2 {
    public final FileChooserState handler;
    public final ArrayList<String> files;
    public final WebChromeClient.FileChooserParams params;
    public final boolean allowMultiple;

    public FileChooserCallback(@NonNull FileChooserState handler,
                               @NonNull ArrayList<String> files,
                               @NonNull WebChromeClient.FileChooserParams params,
                               boolean allowMultiple) {
        this.handler = handler;
        this.files = files;
        this.params = params;
        this.allowMultiple = allowMultiple;
    }

    @Override
    public Object h(Object granted, Object results) {
        // Both arguments are ignored. Every call reopens the chooser with the stored files, params
        // and allowMultiple.
        handler.openFileChooser(files, params, allowMultiple);
        return E1.v_2.a;
    }
}
