package unnamed

/**
 * Base implementation of [PersistentList]; bulk additions go through its builder.
 *
 * @param E the type of elements contained in the list. The list is covariant.
 */
public abstract class AbstractPersistentList<out E> : PersistentList<E>, AbstractPersistentBase<E>() {
    /**
     * Additions go through one builder and one build(), not one new list per element.
     */
    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> =
        builder().apply { addAll(elements) }.build()

    /**
     * Relies on indexOf returning -1 for an absent element.
     */
    override fun contains(element: @UnsafeVariance E): Boolean = indexOf(element) != -1

    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<E> = listIterator(0)

    override fun listIterator(): ListIterator<E> = listIterator(0)

    /**
     * Only the first occurrence is removed, and the same instance is returned when the element is
     * absent.
     */
    override fun remove(element: @UnsafeVariance E): PersistentList<E> {
        val index = indexOf(element)
        return if (index != -1) removeAt(index) else this
    }

    /**
     * Unlike remove, this drops every occurrence of each given element.
     */
    override fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> = update { it in elements }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> = PersistentSubList(this, fromIndex, toIndex)
}
