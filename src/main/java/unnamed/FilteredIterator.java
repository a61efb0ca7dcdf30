/*
 * Lazily yields the elements of the multimap's b collection that c also contains, in b's iteration
 * order; computeNext skips non-matching elements and, when b's iterator runs out, sets the state
 * to DONE and returns null.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterator extends LazyIterator<Object> {
    public final com.google.common.collect.p multimap;
    public final Iterator<Object> iterator;

    public FilteredIterator(com.google.common.collect.p multimap) {
        super();
        this.multimap = multimap;
        iterator = multimap.b.iterator();
    }

    @Override
    public final Object computeNext() {
        Iterator<Object> iter;
        Object next;
        do {
            iter = this.iterator;
            if (iter.hasNext()) {
                next = iter.next();
                if (this.multimap.c.contains(next)) {
                    return next;
                }
            } else {
                break;
            }
        } while (true);

        this.state = LazyIterator.State.DONE;
        return null;
    }
}
