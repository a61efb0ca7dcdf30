package unnamed

import java.util.AbstractList
import java.util.Collections
import java.util.Comparator
import java.util.RandomAccess

/**
 * Adds all elements of this iterable to the given [collection].
 */
public fun <T> Iterable<T>.addAllInto(collection: MutableCollection<in T>) {
    // A Collection is handed over in one addAll call instead of adding element by element.
    if (this is Collection<T>) {
        collection.addAll(this)
        return
    }
    for (item in this) {
        collection.add(item)
    }
}

/**
 * Adds all elements of the given [elements] array to this collection.
 */
public fun <T> MutableCollection<T>.addAll(elements: Array<out T>) {
    this.addAll(elements.asList())
}

/**
 * Removes all elements for which [predicate] returns [expectedMatchState].
 *
 * @return `true` if any elements were removed.
 */
public fun <T> MutableIterable<T>.removeWhenMatch(predicate: (T) -> Boolean, expectedMatchState: Boolean): Boolean {
    val iterator = iterator()
    var removed = false
    while (iterator.hasNext()) {
        // Removes when the result equals expectedMatchState, so passing false removes the elements
        // that do not match.
        if (predicate(iterator.next()) == expectedMatchState) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}

/**
 * Removes all elements which match the given [predicate].
 *
 * @return `true` if any elements were removed.
 */
public fun <T> MutableList<T>.removeAllMatching(predicate: (T) -> Boolean) : Boolean {
    // Indexed compaction is only used on RandomAccess lists, where get and set are cheap; other
    // lists remove through their iterator.
    if (this !is RandomAccess) {
        return removeWhenMatch(predicate, true)
    }
    // Kept elements are shifted down in place. Example: [1,2,3,4] removing evens gives [1,3,3,4]
    // with indexWrite 2, and the tail is then cut to [1,3].
    var indexWrite = 0
    val lastReadIndex = lastIndex
    for (indexRead in 0..lastReadIndex) {
        val element = this[indexRead]
        if (!predicate(element)) {
            if (indexWrite != indexRead) {
                this[indexWrite] = element
            }
            indexWrite++
        }
    }
    if (indexWrite < size) {
        // Removing from the end keeps each removeAt from shifting the elements behind it.
        for (i in lastIndex downTo indexWrite) {
            removeAt(i)
        }
        return true
    }
    return false
}

/**
 * Removes the last element from this list and returns it.
 * Reports an error and returns null if the list is empty.
 */
public fun <T> AbstractList<T>.removeLastElement(): T? =
    if (isNotEmpty()) removeAt(lastIndex) else {
        Checks.reportError("List is empty.")
        null
    }


/**
 * Removes the last element from this list if present.
 * Does nothing if the list is empty.
 */
public fun <T> ArrayList<T>.dropLastIfPresent() {
    if (isEmpty()) return
    removeAt(lastIndex)
}

/**
 * Sorts elements in the list in-place according to their natural sort order.
 */
public fun <T : Comparable<T>> MutableList<T>.sortNatural() {
    // Lists of zero or one element are already sorted, so the sort call is skipped.
    if (size > 1) Collections.sort(this)
}

/**
 * Sorts elements in the list in-place according to the order specified with [comparator].
 */
public fun <T> MutableList<T>.sortWith(comparator: Comparator<in T>) {
    if (size > 1) Collections.sort(this, comparator)
}
