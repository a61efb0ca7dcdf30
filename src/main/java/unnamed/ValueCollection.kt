/*
 * Read-only view of a vx4 map's values; size and contains go to the map, and iteration starts from
 * map.b.
 */
package unnamed

class ValueCollection<K, V>(
    private val map: vx4<K, V>
) : z<V>() {
    override val size: Int
        get() = map.size

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun iterator(): Iterator<V> {
        val root = map.b
        // Eight slots, each filled with a new o07, are passed with the root to ky4.
        val pathIterators = arrayOfNulls<j07<K, V, V>>(8)
        var i = 0
        while (i < 8) {
            pathIterators[i] = o07()
            i++
        }
        return ky4(root, pathIterators)
    }
}
