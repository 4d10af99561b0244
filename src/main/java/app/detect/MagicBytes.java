package app.detect;

/** Signature checks for BlobDownloader.startWithDetection. */
public final class MagicBytes {
    private MagicBytes() {
    }

    /**
     * True when the signature's bytes stand in data at offset. An empty signature identifies nothing
     * and matches no input; data too short for the signature does not match either.
     */
    public static boolean matchesAt(byte[] data, byte[] signature, int offset) {
        // The length check keeps the loop inside data; offset must not be negative.
        if (signature.length == 0 || offset + signature.length > data.length) {
            return false;
        }
        // Compares byte by byte and stops at the first difference.
        for (int i = 0; i < signature.length; i++) {
            if (data[offset + i] != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
