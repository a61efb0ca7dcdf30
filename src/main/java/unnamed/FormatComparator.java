/*
 * A comparator with two modes chosen by variant. Variant 0 orders ExoPlayer formats by field i in
 * descending order. Any other value hands both keys to CodecSorting.Key's compare.
 */
package unnamed;

import java.util.Comparator;

public final class FormatComparator implements Comparator {
    public final int variant;

    public FormatComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare;
        switch (this.variant) {
            case 0:
                return ((com.google.android.exoplayer2.m) obj2).i - ((com.google.android.exoplayer2.m) obj).i;
            default:
                compare = ((CodecSorting.Key) null).compare((CodecSorting.Key) obj, (CodecSorting.Key) obj2);
                return compare;
        }
    }
}
