/*
 * A Comparator that casts both arguments to List and returns the result of an external static
 * comparison of the two lists.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class ListComparator2 implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return yads.zk0.a(
                (List) first,
                (List) second
        );
    }
}
