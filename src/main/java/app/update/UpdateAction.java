package app.update;

import app.blob.BlobDownload;
import app.blob.BlobDownloader;

import app.webshell.MediaSaveTarget;

import E1.v_2;

import F1.u;
import F1.z_2;

import R1.a_2;

import S1.g_2;

import com.dorviria.classeh.config.ForcePolicy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

import l.t_2;

import n2.f_2;

import kotlinx.serialization.json.JsonNames;

import app.json.k_2;

/**
 * Kind selects the action, and first and second are cast to different types for each kind, so a
 * pair that does not match its kind throws ClassCastException only when a() runs.
 */
public final class UpdateAction implements a_2 {

    public final int kind;

    public final Object first;

    public final Object second;

    public UpdateAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                UpdateDownloadFlow this_install = (UpdateDownloadFlow) this.first;
                File apk = (File) this.second;

                this_install.installApk(apk);
                break;

            case 1:
                UpdateDownloadFlow this_begin = (UpdateDownloadFlow) this.first;
                ForcePolicy policy = (ForcePolicy) this.second;

                this_begin.startUpdate(policy);
                break;

            case 2:
                UpdateDownloadFlow this_browser = (UpdateDownloadFlow) this.first;
                String url = (String) this.second;

                new MediaSaveTarget(this_browser.activity).openInExternalApp(url);
                break;

            case 3:
                // Maps every alternative name of an element to its index and rejects duplicates.
                SerialDescriptor descriptor = (SerialDescriptor) this.first;

                q2.c_2 this_JsonElement = (q2.c_2) this.second;
                Map<String, Integer> builder = new LinkedHashMap<>();
                t_2 json = this_JsonElement.a;
                k_2.g(descriptor, this_JsonElement);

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
                                String str = g_2.a(descriptor.getKind(), f_2.f)
                                    ? "enum value"
                                    : "property";
                                // A name already mapped, whether by an earlier element or earlier
                                // in the same list, throws l2.c_2 citing both elements, so the
                                // first mapping is never overwritten.
                                if (builder.containsKey(name))
                                    throw new l2.c_2(
                                        "The suggested name '" + name + "' for " + str + ' ' + descriptor.getElementName(
                                            index) + " is already one of the names for " + str + ' ' + descriptor.getElementName(
                                            ((Number) z_2.C(builder, name)).intValue()) + " in " + descriptor);
                                builder.put(name, index);
                            }
                        }
                    }
                }
                // Returns u.b instead of an empty map when no element supplied names.
                return builder.isEmpty() ? u.b : builder;

            // Every kind other than 0 to 3 is treated as a cancel.
            default:
                BlobDownloader this_cancel = (BlobDownloader) this.first;
                BlobDownload download = (BlobDownload) this.second;

                this_cancel.deleteFile(download);
                break;
        }
        // Every kind except 3 returns v_2.a.
        return v_2.a;
    }
}
