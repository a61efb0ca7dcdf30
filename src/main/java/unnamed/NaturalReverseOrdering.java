/*
 * Orders Comparable values from largest to smallest; reversing it gives NaturalOrdering.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalReverseOrdering extends SortOrdering implements Serializable {

    public static final NaturalReverseOrdering INSTANCE = new NaturalReverseOrdering();

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // Throws if the first argument is null, even when both arguments are the same reference.
        comparable.getClass();
        // The arguments are swapped, so compare(1, 2) returns 2.compareTo(1), which is positive;
        // the larger value sorts first.
        return comparable == comparable2 ? 0 : comparable2.compareTo(comparable);
    }

    @Override
    public final SortOrdering reverse2() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
