/*
 * Holds an ordered list of track groups with a stored count, compared by class, count and
 * contents, with a lazily cached hash. The constructor stores the groups through a collection
 * helper, then checks every pair for equal groups, logging an error but still building the object
 * when duplicates exist.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class TrackGroupArray2 implements androidx.media3.common.d {
    static {
        int n = ObjectsHelper.VALUE;
        // Integer.toString(0, 36) is "0", so FIELD_TRACKS is "0".
        FIELD_TRACKS = Integer.toString(0, 36);
    }

    /**
     * Declared after the static block, so FIELD_TRACKS is already set when EMPTY, with no groups
     * and length 0, is built.
     */
    public static final TrackGroupArray2 EMPTY = new TrackGroupArray2();
    public static final String FIELD_TRACKS;

    /**
     * Zero means not yet computed; a list whose hash really is 0 is rehashed on every call.
     */
    public int hashCodeCache;

    public final com.google.common.collect.l trackGroups;
    public final int length;

    public TrackGroupArray2(androidx.media3.common.r... groupArray2) {
        int length = groupArray2.length;
        this.trackGroups = com.google.common.collect.f.t(groupArray2);
        this.length = length;

        int i = 0;
        while (i < trackGroups.e) {
            int j = i + 1;
            while (j < trackGroups.e) {
                if (((androidx.media3.common.r) trackGroups.get(i)).equals(trackGroups.get(j))) {
                    Logger3.log("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
                ++j;
            }
            ++i;
        }
    }

    public androidx.media3.common.r getTrackGroup(final int n) {
        return (androidx.media3.common.r) this.trackGroups.get(n);
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        final boolean b = true;
        if (this == o) {
            return true;
        }
        if (o != null && TrackGroupArray2.class == o.getClass()) {
            final TrackGroupArray2 trackGroupArray = (TrackGroupArray2) o;
            if (this.length != trackGroupArray.length || !this.trackGroups.equals(trackGroupArray.trackGroups)) {
                return false;
            }
        } else {
            return false;
        }
        return b;
    }

    @Override
    public int hashCode() {
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = this.trackGroups.hashCode();
        }
        return this.hashCodeCache;
    }
}
