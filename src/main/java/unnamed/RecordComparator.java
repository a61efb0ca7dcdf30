/*
 * Casts both records to yads.xs4 and delegates their ordering to yads.ys4.a.
 */
package unnamed;

import java.util.Comparator;

/**
 * 记录排序比较器。
 */
public final class RecordComparator implements Comparator {

    @Override
    public final int compare(Object record1, Object record2) {
        return yads.ys4.a((yads.xs4) record1, (yads.xs4) record2);
    }
}
