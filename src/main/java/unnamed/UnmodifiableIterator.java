/*
 * An iterator base whose remove always throws UnsupportedOperationException. Because remove is
 * final, subclasses cannot allow removal.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
