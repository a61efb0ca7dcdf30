/*
 * Compares two objects as Lists through yads.sk0.a; arguments of other types throw
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class ListComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return yads.sk0.a((List) obj, (List) obj2);
    }
}
