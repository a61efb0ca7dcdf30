/*
 * Live values view over a LinkedMapBase: size, contains and clear act on the backing map, adding
 * is unsupported, and each iterator gets eight fresh ValueNodeIterator instances.
 */
package unnamed

internal class MapValuesView2<K, V>(
    val map: LinkedMapBase<K, V>
) : ComputedCollection<V>() {

    override val size: Int
        get() = map.size

    override fun add(element: V) =
        throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun contains(element: V) =
        map.containsValue(element)

    override fun iterator(): Iterator<V> =
        ValuesItr(map, Array<NodeIterator<V>>(8) { ValueNodeIterator<V>() })
}
