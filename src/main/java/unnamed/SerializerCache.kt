/*
 * Caches one serializer per class. Each is created by the factory on first use and held through a
 * soft reference, so memory pressure can clear it and force a rebuild. Lookups go through a
 * class-keyed store of holders, and creation is double-checked under the holder's lock.
 */
package unnamed

import java.lang.ref.SoftReference
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class SerializerCache<T : Any>(val serializerFactory: (KClass<*>) -> KSerializer<T>) :
    SerializerLookup<T> {
    val cache = ClassValueStore<SerializerHolder<T>>()

    override fun serializerForClass(kClass: KClass<Any>): KSerializer<T>? {
        @Suppress("UNCHECKED_CAST")
        val holder = cache.get(kClass.java) as SoftValueHolder<SerializerHolder<T>>
        var value: SerializerHolder<T>? = holder.reference.get()
        if (value == null) {
            // Rechecking inside the lock keeps two threads from both creating a serializer for one
            // class. The first thread stores it and the second reads it back.
            synchronized(holder) {
                value = holder.reference.get()
                if (value == null) {
                    val created = SerializerHolder(serializer = serializerFactory(kClass))
                    value = created
                    holder.reference = SoftReference(created)
                }
            }
        }
        // value is non-null here: either the soft reference still held it or it was just created.
        return (value as SerializerHolder<T>).serializer
    }
}
