/*
 * Orders two track candidates; which orderings apply is decided from the first candidate alone.
 */
package unnamed;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        TrackRanking.Candidate first = (TrackRanking.Candidate) obj;
        TrackRanking.Candidate second = (TrackRanking.Candidate) obj2;
        boolean withinLimits = first.withinLimits;
        int bitrate = first.bitrate;
        // Pixel count and bitrate use VALUE_ORDER only when the first candidate is within both
        // limits and capabilities; otherwise they use its reverse.
        ValueOrdering ordering = (withinLimits && first.withinCapabilities) ? TrackRanking.VALUE_ORDER : TrackRanking.VALUE_ORDER.reverse();
        Integer otherBitrate = second.bitrate;
        ValueOrdering bitrateOrdering = first.parameters.forceLowest ? TrackRanking.VALUE_ORDER.reverse() : TrackRanking.NO_ORDER;
        // Bitrate is compared first only under forceLowest, using reversed order. Otherwise that
        // step is neutral, and the chain falls through to pixel count and then bitrate.
        return CompareChain.ACTIVE.compare(Integer.valueOf(bitrate), otherBitrate, bitrateOrdering).compare(first.pixelCount, second.pixelCount, ordering).compare(Integer.valueOf(bitrate), second.bitrate, ordering).result();
    }
}
