/*
 * TreeSet that requires a comparator, which defines both ordering and which elements count as
 * duplicates.
 */
package unnamed

import java.util.TreeSet

class SortedComparatorSet<E> : TreeSet<E> {
    constructor(comparator: Comparator<E>) : super(comparator)
}
