/*
 * Guards a count map and an item list with one lock object: getCount looks a key up under the lock
 * and gives 0 when the key is absent, and iterator() returns an iterator over the current items
 * list.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SynchronizedCounter<E> implements Iterable<E> {
    public final Object lock = new Object();
    public final HashMap counts = new HashMap<>();
    public Set<E> emptySet = Collections.emptySet();
    public List<E> items = Collections.emptyList();

    public final int getCount(androidx.media3.exoplayer.drm.a.a_2 key) {
        synchronized (this.lock) {
            // containsKey is checked first so an absent key gives 0 instead of unboxing a null.
            return this.counts.containsKey(key) ? (Integer) this.counts.get(key) : 0;
        }
    }

    @Override
    public final Iterator<E> iterator() {
        synchronized (this.lock) {
            return this.items.iterator();
        }
    }
}
