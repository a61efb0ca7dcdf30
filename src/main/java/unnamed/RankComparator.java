/*
 * Compares two video track entries in three chained steps and stops at the first nonzero result.
 * Bitrate comes first: it uses a reversed FORMAT_VALUE_ORDERING when the first entry's parameters
 * force the lowest bitrate, and NO_ORDER otherwise. Pixel count and then bitrate follow, in
 * FORMAT_VALUE_ORDERING when the first entry is within both max constraints and renderer
 * capabilities, and reversed otherwise. Every flag is read from the first entry only.
 */
package unnamed;

import java.util.Comparator;

public final class RankComparator implements Comparator {
    
    @Override
    public final int compare(Object obj1, Object obj2) {
        TrackSelector.VideoTrackInfo first = (TrackSelector.VideoTrackInfo) obj1;
        TrackSelector.VideoTrackInfo second = (TrackSelector.VideoTrackInfo) obj2;
        int bitrate = first.bitrate;
        Ordering ordering;
        if (first.isWithinMaxConstraints && first.isWithinRendererCapabilities) {
            ordering = TrackSelector.FORMAT_VALUE_ORDERING;
        } else {
            ordering = TrackSelector.FORMAT_VALUE_ORDERING.reverse();
        }
        Integer numA = bitrate;
        Integer valueOf2 = second.bitrate;
        Ordering bitrateOrdering;
        if (first.parameters.forceLowestBitrate) {
            bitrateOrdering = TrackSelector.FORMAT_VALUE_ORDERING.reverse();
        } else {
            bitrateOrdering = TrackSelector.NO_ORDER;
        }
        return ComparisonChain.START.compareWith(numA, valueOf2, bitrateOrdering)
                .compareWith(first.pixelCount, second.pixelCount, ordering)
                .compareWith(bitrate, second.bitrate, ordering)
                .result();
    }
}
