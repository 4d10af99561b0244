package app.update;

import app.blob.BlobDownload;
import app.blob.BlobDownloader;

import app.webshell.MediaSaveTarget;

import com.dorviria.classeh.config.ForcePolicy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.internal.JsonException;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind selects the action, and first and second are cast to different types for each kind, so a
 * pair that does not match its kind throws ClassCastException only when invoke() runs.
 */
public final class UpdateAction implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    public UpdateAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UpdateDownloadFlow installFlow = (UpdateDownloadFlow) this.first;
                File apk = (File) this.second;

                installFlow.installApk(apk);
                break;

            case 1:
                UpdateDownloadFlow startFlow = (UpdateDownloadFlow) this.first;
                ForcePolicy policy = (ForcePolicy) this.second;

                startFlow.startUpdate(policy);
                break;

            case 2:
                UpdateDownloadFlow browserFlow = (UpdateDownloadFlow) this.first;
                String url = (String) this.second;

                new MediaSaveTarget(browserFlow.activity).openInExternalApp(url);
                break;

            case 3:
                // Maps every alternative name of an element to its index and rejects duplicates.
                SerialDescriptor descriptor = (SerialDescriptor) this.first;

                Json json = (Json) this.second;
                Map<String, Integer> builder = new LinkedHashMap<>();
                JsonNamesMapKt.namingStrategy(descriptor, json);

                int size = descriptor.getElementsCount();
                for (int index = 0; index < size; index++) {
                    Iterable annotations = descriptor.getElementAnnotations(index);
                    List matches = new ArrayList();
                    Iterator iterator = annotations.iterator();
                    while (iterator.hasNext()) {
                        Object annotation = iterator.next();

                        if (annotation instanceof JsonNames) matches.add(annotation);

                    }
                    // An element's names are used only when exactly one JsonNames annotation is present;
                    // with none or several, that element adds no names.
                    JsonNames jsonNames = (JsonNames) (matches.size() == 1 ? matches.get(0) : null);
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String name : names) {
                                // Used only in the duplicate message.
                                String elementKind = Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE)
                                    ? "enum value"
                                    : "property";
                                // A name already mapped, whether by an earlier element or earlier
                                // in the same list, throws JsonException citing both elements, so the
                                // first mapping is never overwritten.
                                if (builder.containsKey(name))
                                    throw new JsonException(
                                        "The suggested name '" + name + "' for " + elementKind + ' ' + descriptor.getElementName(
                                            index) + " is already one of the names for " + elementKind + ' ' + descriptor.getElementName(
                                            MapsKt.getValue(builder, name).intValue()) + " in " + descriptor);
                                builder.put(name, index);
                            }
                        }
                    }
                }
                // Returns emptyMap() instead of the empty builder when no element supplied names.
                return builder.isEmpty() ? MapsKt.emptyMap() : builder;

            // Every kind other than 0 to 3 is treated as a cancel.
            default:
                BlobDownloader downloader = (BlobDownloader) this.first;
                BlobDownload download = (BlobDownload) this.second;

                downloader.deleteFile(download);
                break;
        }
        // Every kind except 3 returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
