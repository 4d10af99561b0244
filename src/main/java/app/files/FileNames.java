package app.files;

/**
 * The app's file-name sanitiser, used for every saved download's name.
 */
public final class FileNames {
    private FileNames() {
    }

    /**
     * Makes a name safe as one file name: path separators, characters that file systems refuse and
     * control characters become '_', surrounding spaces go; a name left empty or only dots becomes
     * "download". "a/b:c.pdf" gives "a_b_c.pdf", "Report 1.pdf" stays as it is.
     */
    public static String sanitize(String name) {
        String cleaned = name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
        // Names made only of dots, like "..", would mean the current or parent folder, so they
        // become "download" as well.
        return cleaned.isEmpty() || cleaned.matches("\\.+") ? "download" : cleaned;
    }
}
