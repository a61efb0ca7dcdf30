/*
 * Collection base whose size is recomputed by computeSize on every read.
 */
package unnamed

abstract class ComputedCollection<E> : java.util.AbstractCollection<E>(), Sized {

    final override val size: Int
        get() = computeSize()

    abstract fun computeSize(): Int
}
