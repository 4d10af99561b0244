/*
 * Holds a URL, a tag and a timestamp as one immutable value, equal to another only when all three
 * fields match.
 */
package app.webshell;

import kotlin.jvm.internal.Intrinsics;

public final class SeenRecord {

    public final String url;
    public final String tag;
    public final long timestamp;

    public SeenRecord(String url, String tag, long timestamp) {
        this.url = url;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeenRecord)) {
            return false;
        }
        SeenRecord seen = (SeenRecord) obj;
        if (!Intrinsics.areEqual(this.url, seen.url)) {
            return false;
        }
        return Intrinsics.areEqual(this.tag, seen.tag) && this.timestamp == seen.timestamp;
    }

    @Override
    public final int hashCode() {
        // Combines as (url hash × 31 + tag hash) × 31 + timestamp hash. Unlike equals, it calls
        // hashCode on url and tag directly, so both must be non-null.
        return Long.hashCode(this.timestamp) + ((this.tag.hashCode() + (this.url.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints "Seen(url=…, tag=…, at=…)" with the raw millisecond or other long value of
        // timestamp.
        StringBuilder sb = new StringBuilder("Seen(url=");
        sb.append(this.url);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", at=");
        sb.append(this.timestamp);
        sb.append(")");
        return sb.toString();
    }
}
