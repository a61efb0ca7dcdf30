/*
 * Wraps an iterator and lazily yields only the elements the predicate accepts, through
 * LazyIterator's computeNext hook.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator extends LazyIterator<Object> {
    public final Iterator source;
    public final ItemPredicate predicate;

    public FilteringIterator(Iterator it, ItemPredicate predicate) {
        this.source = it;
        this.predicate = predicate;
    }

    @Override
    public final Object computeNext() {
        // Rejected elements are skipped in a loop, so a long run of them is drained within one
        // call.
        while (true) {
            Iterator it = this.source;
            if (it.hasNext()) {
                Object next = it.next();
                if (!this.predicate.apply(next)) {
                    continue;
                } else {
                    return next;
                }
            } else {
                // Setting DONE signals exhaustion, so the null returned with it is not an element.
                state = LazyIterator.State.DONE;
                return null;
            }
        }
    }
}
