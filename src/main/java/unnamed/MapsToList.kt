/*
 * Copies a map's entries into a list of key-value pairs in iteration order.
 */
package unnamed

public open class MapsToList : BaseMaps() {

    companion object {
        @JvmStatic
        public fun <K, V> toEntryList(map : Map<out K, V>): List<Pair<K, V>> {
            val size = map.size
            // Empty maps return emptyList(), one entry returns listOf(pair), and larger maps fill
            // an ArrayList presized to map.size.
            if (size == 0) {
                return emptyList()
            } else {
                val iterator = map.entries.iterator()
                // Guards against an iterator that yields nothing even though size was nonzero.
                if (!iterator.hasNext()) return emptyList()
                val first = iterator.next()
                if (!iterator.hasNext()) return listOf(Pair(first.key, first.value))
                val result = ArrayList<Pair<K, V>>(map.size)
                result.add(Pair(first.key, first.value))
                do {
                    val (key, value) = iterator.next()
                    result.add(Pair(key, value))
                } while (iterator.hasNext())
                return result
            }
        }
    }
}
