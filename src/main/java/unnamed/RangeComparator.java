/*
 * Orders samples by ascending index using subtraction, which gives the right sign while the
 * difference fits in an int.
 */
package unnamed;

import java.util.Comparator;

public final class RangeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((SlidingPercentile.Sample) obj).index - ((SlidingPercentile.Sample) obj2).index;
    }
}
