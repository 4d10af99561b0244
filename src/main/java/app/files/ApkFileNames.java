package app.files;

import app.update.UpdateDownloadFlow;

import java.io.File;

import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/** Names of the update APKs staged in the app's external Download folder: update-<version code>.apk. */
public final class ApkFileNames {
    public static String fileName(int versionCode) {
        // Version code 42 gives "update-42.apk"; parseVersionCode reads this shape back.
        return "update-" + versionCode + ".apk";
    }

    /** The version code in a staged APK's name, or null when the file is not one. */
    public static Integer parseVersionCode(File file) {
        MatchResult match = UpdateDownloadFlow.Companion.getAPK_FILE_NAME().matchEntire(file.getName());
        // Group 1 is the version code; text that is not a valid int gives null as well.
        return match == null ? null : StringsKt.toIntOrNull(match.getGroupValues().get(1));
    }
}
