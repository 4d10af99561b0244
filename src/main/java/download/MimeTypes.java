package download;

import java.util.Set;

import app.blob.DownloadHelper;

/** The generic MIME types that say nothing about a file's content (DownloadHelper.octetStreamTypes). */
public final class MimeTypes {
    /**
     * The same set object as DownloadHelper.octetStreamTypes, not a copy.
     */
    public static final Set KNOWN = DownloadHelper.octetStreamTypes;
}
