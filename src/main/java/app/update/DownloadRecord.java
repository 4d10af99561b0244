/*
 * Holds one DownloadManager query result. DownloadPoller reads reason only on failure and treats
 * totalBytes of zero or less as unknown.
 */
package app.update;

public final class DownloadRecord {

    public final int status;

    public final int reason;

    public final long bytesSoFar;

    public final long totalBytes;

    public DownloadRecord(int status, int reason, long bytesSoFar, long totalBytes) {
        this.status = status;
        this.reason = reason;
        this.bytesSoFar = bytesSoFar;
        this.totalBytes = totalBytes;
    }
}
