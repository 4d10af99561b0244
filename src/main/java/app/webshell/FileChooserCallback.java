/*
 * Adapts FileChooserState.openFileChooser to a Kotlin two-argument function. Invoking it reruns
 * the chooser with the file list, chooser parameters and multiple-selection flag captured at
 * construction.
 */
package app.webshell;

import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Opens the file chooser when invoked; both arguments are ignored. */
public final class FileChooserCallback implements Function2 {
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

    /**
     * Neither argument is read. Returning Unit.INSTANCE satisfies callers that treat this as a
     * Unit-returning Kotlin lambda.
     */
    @Override
    public Object invoke(Object granted, Object results) {
        handler.openFileChooser(files, params, allowMultiple);
        return Unit.INSTANCE;
    }
}
