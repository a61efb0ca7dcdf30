/*
 * Immutable holder pairing a timestamp with a collection of items; the nested TimedEntry holds an
 * id with startMs and endMs values.
 */
package unnamed;

public final class TimedCollection {
    public final long timestamp;
    public final com.google.common.collect.l items;

    public static final class TimedEntry {
        public final String id;
        public final long startMs;
        public final long endMs;

        public TimedEntry(String id, long startMs, long endMs) {
            this.id = id;
            this.startMs = startMs;
            this.endMs = endMs;
        }

    }

    public TimedCollection(long timestamp, com.google.common.collect.l items) {
        this.timestamp = timestamp;
        this.items = items;
    }

}
