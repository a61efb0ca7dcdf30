/*
 * Serializes Map.Entry values as a map-kind structure with a key element and a value element,
 * described by the given serializers. Both serializers go to the el3 base. a and b read an entry's
 * key and value, and c builds a new entry from them.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

class MapEntrySerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
) : el3<K, V, Map.Entry<K, V>>(keySerializer, valueSerializer) {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlin.collections.Map.Entry", StructureKind.MAP) {
        element("key", keySerializer.descriptor)
        element("value", valueSerializer.descriptor)
    }
    
    override fun a(entry: Map.Entry<K, V>): K = entry.key
    
    override fun b(entry: Map.Entry<K, V>): V = entry.value
    
    override fun c(key: K, value: V): Map.Entry<K, V> = MapEntry(key, value)
    
    /**
     * Small immutable entry whose data-class equality compares both key and value.
     */
    data class MapEntry<K, V>(
        override val key: K,
        override val value: V
    ) : Map.Entry<K, V> {
        override fun toString(): String = "MapEntry(key=$key, value=$value)"
    }
}
