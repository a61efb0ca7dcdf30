/*
 * Orders two lists of Ranking.Item by the largest element of each, comparing the two maxima with
 * compareTo.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ListMaxComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // An empty list makes Collections.max throw NoSuchElementException, and elements that are
        // not Ranking.Item fail the cast.
        return ((Ranking.Item) Collections.max((List) obj)).compareTo((Ranking.Item) Collections.max((List) obj2));
    }
}
