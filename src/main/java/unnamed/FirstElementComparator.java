/*
 * Orders lists by their first elements, compared as RankedGroups.Rank values; an empty list throws
 * when get(0) is called.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class FirstElementComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        List fWeightList1 = (List) o1;
        List fWeightList2 = (List) o2;
        return ((RankedGroups.Rank) fWeightList1.get(0)).compareTo((RankedGroups.Rank) fWeightList2.get(0));
    }
}
