/*
 * Holds parallel per-sample arrays for one track and finds keyframes in them. The constructor
 * requires sizes, timeUs and flags to match timestamps in length, and findKeyframeIndex scans the
 * flags from a time's floor position.
 */
package unnamed;

public final class TrackSampleTable {
    public final Track track;

    public final int findKeyframeIndex(long time) {
        long[] timestamps = this.timestamps;

        // Scans forward from the floor index for the first sample with flag bit 1 set. For
        // example, a floor of 2 with flags 0 and 1 at indices 2 and 3 returns 3. Returns -1 when
        // no such sample follows.
        for(int index = ObjectsHelper.binarySearchFloor(timestamps, time, true); index < timestamps.length; ++index) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
        }

        return -1;
    }

    public final long[] timeUs;
    public final int sampleCount;
    public final int maxSampleSize;
    public final int[] sizes;
    public final long[] timestamps;
    public final int[] flags;
    public final long durationUs;

    public TrackSampleTable(Track track, long[] timeUs, int[] sizes, int maxSampleSize, long[] timestamps, int[] flags, long durationUs) {
        boolean mismatch = false;
        boolean lengthsMatch;
        if (sizes.length == timestamps.length) {
            lengthsMatch = true;
        } else {
            lengthsMatch = false;
        }

        Checks.checkArgument(lengthsMatch);
        // Resetting to false before each comparison keeps one check's result from passing the
        // next.
        lengthsMatch = mismatch;
        if (timeUs.length == timestamps.length) {
            lengthsMatch = true;
        }

        Checks.checkArgument(lengthsMatch);
        lengthsMatch = mismatch;
        if (flags.length == timestamps.length) {
            lengthsMatch = true;
        }

        Checks.checkArgument(lengthsMatch);
        this.track = track;
        this.timeUs = timeUs;
        this.sizes = sizes;
        this.maxSampleSize = maxSampleSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = timeUs.length;
        if (flags.length > 0) {
            // Marks the last sample by setting bit 536870912 in place. This also changes the
            // caller's array, because the array is stored by reference.
            flags[flags.length - 1] |= 536870912;
        }

    }
}
