/*
 * Declares a read-only list type whose add, remove, set and update operations each return a
 * PersistentItemList, and whose builder() supplies a PersistentListBuilder.
 */
package unnamed

public interface PersistentItemList<out E> : ImmutableItemList<E>, Collection<E> {
    fun add(index: Int, element: @UnsafeVariance E): PersistentItemList<E>

    fun add(element: @UnsafeVariance E): PersistentItemList<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentItemList<E>

    fun builder(): PersistentListBuilder<@UnsafeVariance E>

    fun update(predicate: ListSupport.ElementPredicate): PersistentItemList<E>

    fun removeAt(index: Int): PersistentItemList<E>

    fun remove(element: @UnsafeVariance E): PersistentItemList<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentItemList<E>

    fun set(index: Int, element: @UnsafeVariance E): PersistentItemList<E>
}
