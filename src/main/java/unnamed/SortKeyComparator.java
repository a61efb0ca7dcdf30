/*
 * Comparator with two modes chosen by kind. Kind 0 compares two lists of video track entries,
 * first by a non-quality preference check between each list's largest entry under
 * FormatComparator(1), then by list size, then by each list's largest entry under RankComparator.
 * Both lists must be non-empty, because Collections.max throws on empty input. Any other kind
 * orders SortKeyItem values by their long sortKey, ascending.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortKeyComparator implements Comparator {
    
    public final int kind;
    
    public SortKeyComparator(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (kind) {
            case 0:
                {
                    List first = (List) obj1;
                    List second = (List) obj2;
                    return ActiveComparisonChain.classify(((TrackSelector.VideoTrackInfo) null)
                            .compareNonQualityPreferences(
                                    (TrackSelector.VideoTrackInfo) Collections.max(first, new FormatComparator(1)),
                                    (TrackSelector.VideoTrackInfo) Collections.max(second, new FormatComparator(1))))
                            .compareInts(first.size(), second.size())
                            .compareWith((TrackSelector.VideoTrackInfo) Collections.max(first, new RankComparator()),
                                    (TrackSelector.VideoTrackInfo) Collections.max(second, new RankComparator()),
                                    new RankComparator())
                            .result();
                }
            default:
                {
                    SortKeyItem sortKey1 = (SortKeyItem) obj1;
                    SortKeyItem sortKey2 = (SortKeyItem) obj2;
                    // Long.compare is used where subtraction could overflow; sortKey 3 against 7
                    // gives a negative result.
                    return Long.compare(sortKey1.sortKey, sortKey2.sortKey);
                }
        }
    }
}
