/*
 * Builds maps from pairs or other maps, returning EmptyMapObj.INSTANCE for no entries, often a
 * singleton map for one, and an insertion-ordered LinkedHashMap otherwise. Duplicate keys keep the
 * last value, since pairs are put in order.
 */
package unnamed

/**
 * With no pairs, no map is allocated.
 */
fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.size > 0) LinkedHashMap<K, V>(MapCapacity.forSize(pairs.size)).apply { putPairs(this, pairs) }
    else EmptyMapObj.INSTANCE

fun <K, V> mapFromPairs(list: ArrayList<Pair<K, V>>): Map<K, V> =
    when (list.size) {
        0 -> EmptyMapObj.INSTANCE
        1 -> with(list[0]) {
            java.util.Collections.singletonMap(first, second)
        }
        else -> LinkedHashMap<K, V>(MapCapacity.forSize(list.size)).apply {
            for (pair in list) put(pair.first, pair.second)
        }
    }

fun <K, V> LinkedHashMap<K, V>.optimizeMap(): Map<K, V> =
    when (size) {
        0 -> EmptyMapObj.INSTANCE
        // A single entry becomes an immutable singleton copy; with two or more the receiver itself
        // is returned, so later changes to it stay visible.
        1 -> with(entries.iterator().next()) { java.util.Collections.singletonMap(key, value) }
        else -> this
    }

/**
 * An empty receiver yields an immutable singleton; otherwise a new copy leaves the receiver
 * unchanged.
 */
operator fun <K, V> Map<out K, V>.plus(pair: Pair<K, V>): Map<K, V> =
    if (isEmpty()) java.util.Collections.singletonMap(pair.first, pair.second)
    else LinkedHashMap<K, V>(this).apply { put(pair.first, pair.second) }

/**
 * Always a new mutable copy, with entries from map overriding equal keys.
 */
operator fun <K, V> Map<out K, V>.plus(map: Map<out K, V>): LinkedHashMap<K, V> =
    LinkedHashMap<K, V>(this).apply { putAll(map) }

fun <K, V> getValueOrDefault(key: K, map: Map<K, V>) =
    marshal(key, map)

fun <K, V> putPairs(map: java.util.AbstractMap<K, V>, pairs: Array<out Pair<K, V>>) {
    for (pair in pairs) map.put(pair.first, pair.second)
}

fun <K, V> Map<out K, V>.toMapCopy(): Map<K, V> =
    when (size) {
        0 -> EmptyMapObj.INSTANCE
        1 -> with(entries.iterator().next()) { java.util.Collections.singletonMap(key, value) }
        else -> LinkedHashMap<K, V>(this)
    }

fun <K, V> Map<out K, V>.toLinkedMap(): LinkedHashMap<K, V> =
    LinkedHashMap<K, V>(this)

fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> =
    HashMap<K, V>(MapCapacity.forSize(pairs.size)).apply { putPairs(this, pairs) }

fun <K, V> linkedMapOf(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> =
    LinkedHashMap<K, V>(MapCapacity.forSize(pairs.size)).apply { putPairs(this, pairs) }
