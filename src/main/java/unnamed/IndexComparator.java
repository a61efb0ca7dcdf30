/*
 * Sorts entries in ascending order of their descriptor's index; Integer.compare avoids the
 * overflow a subtraction of two ints could produce.
 */
package unnamed;

import java.util.Comparator;

public final class IndexComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        EntryTable.Entry bean1 = (EntryTable.Entry) o1;
        EntryTable.Entry bean2 = (EntryTable.Entry) o2;
        return Integer.compare(bean1.descriptor.index, bean2.descriptor.index);
    }
}
