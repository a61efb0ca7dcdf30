/*
 * Serializes maps with kotlinx.serialization, decoding into a HashMap that is returned directly as
 * the resulting Map.
 */
package unnamed

import java.util.HashMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class HashMapSerializer<K, V>(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>) :
    MapLikeSerializer<K, V, Map<K, V>, HashMap<K, V>>(keySerializer, valueSerializer) {
    override val descriptor: SerialDescriptor = HashMapClassDescriptor("kotlin.collections.HashMap", keySerializer.descriptor, valueSerializer.descriptor)
    /**
     * Counts each key and each value as separate elements, so a builder holding 3 entries reports
     * 6.
     */
    override fun builderSize(builder: HashMap<K, V>): Int = builder.size * 2
    override fun createBuilder(): HashMap<K, V> = HashMap()
    override fun toResult(builder: HashMap<K, V>): Map<K, V> = builder
    override fun toBuilder(collection: Map<K, V>): HashMap<K, V> = throw NullPointerException()
    override fun collectionSize(collection: Map<K, V>): Int = collection.size
    override fun collectionIterator(collection: Map<K, V>): Iterator<Map.Entry<K, V>> = collection.entries.iterator()
}
