/*
 * Small collection utilities: the first element or a default, the last element of any Iterable,
 * and a two-pass removal over a list by index range.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class CollectionsHelper {
    public static Object firstOrDefault(com.google.common.collect.p collection, String defaultValue) {
        ReadOnlyIterator<Object> iterator = new FilteredIterator(collection);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return defaultValue;
    }

    /**
     * Lists go through ListHelper.getFromEnd with 1, and an empty list goes to
     * MixedCallbackHandler.throwNoSuchElementException; null is returned only if that call
     * returns. Other iterables are walked to the end, so an empty one throws
     * NoSuchElementException from it.next().
     */
    public static <T> T getLast(Iterable<T> iterable) {
        if (iterable instanceof List) {
            List<T> list = (List) iterable;
            if (!list.isEmpty()) {
                return (T) ListHelper.getFromEnd(1, list);
            }
            MixedCallbackHandler.throwNoSuchElementException();
            return null;
        }
        Iterator<T> it = iterable.iterator();
        Object next;
        do {
            next = it.next();
        } while (it.hasNext());
        return (T) next;
    }

    public static <T> void removeIfInRange(List<T> list, Predicate<? super T> predicate, int startIndex, int endIndex) {
        // Both loops walk downward so each removal shifts only indices already visited. Example:
        // [a,b,c,d,e] with start 1, end 2 and a predicate matching only e removes e here and b
        // below, giving [a,c,d]; the element at endIndex is never tested or removed.
        for (int i = list.size() - 1; i > endIndex; i--) {
            if (predicate.apply(list.get(i))) {
                list.remove(i);
            }
        }
        for (int i = endIndex - 1; i >= startIndex; i--) {
            list.remove(i);
        }
    }
}
