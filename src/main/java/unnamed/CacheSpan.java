/*
 * Describes one span of a keyed cache entry: its byte position, length, last-touch time and
 * backing file. isCached is true exactly when a file is present. Spans sort by key, then by
 * position.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.File;

public class CacheSpan implements Comparable<CacheSpan> {

    public final String key;
    public final long position;
    public final long length;
    public final boolean isCached;
    @Nullable
    public final File file;
    public final long lastTouchTimestamp;

    public CacheSpan(
            String key,
            long position,
            long length,
            long lastTouchTimestamp,
            @Nullable File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.isCached = file != null;
        this.file = file;
        this.lastTouchTimestamp = lastTouchTimestamp;
    }


    @Override
    public final int compareTo(CacheSpan another) {
        if (!this.key.equals(another.key)) {
            return this.key.compareTo(another.key);
        }
        // Uses the sign of the long difference rather than casting it to int, which could wrap;
        // positions 0 and 5 give -1.
        long startOffsetDiff = this.position - another.position;
        return startOffsetDiff == 0 ? 0 : ((startOffsetDiff < 0) ? -1 : 1);
    }

    @Override
    public final String toString() {
        // Builds "[position, " here and leaves appending the length and "]" to
        // MediaBridge.appendAndGet.
        return MediaBridge.appendAndGet(
                this.length,
                "]",
                new StringBuilder()
                        .append("[")
                        .append(this.position)
                        .append(", ")
        );
    }

}
