/*
 * Caches serializers built by a supplied factory in two levels: first by the Java class of the
 * requested type, then by its type arguments wrapped in KTypeWrapper. Every lookup returns a
 * Result, so exceptions from the factory reach the caller as failures rather than being thrown.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

class SerializerCache3<T : Any>(
    private val serializerFactory: (
        type: KClass<Any>,
        typeArguments: List<KType>,
    ) -> KSerializer<T>,
) : ResponseConverter<T> {
    /**
     * Keying by Class rather than KClass makes different KClass objects for the same class share
     * one CacheEntry.
     */
    private val cache = ConcurrentHashMap<Class<*>, CacheEntry<T>>()

    override fun convert(
        type: KClass<*>,
        typeArguments: ArrayList<KType>,
    ): Result<KSerializer<T>> = cache
        .getOrPut(type.java, ::CacheEntry)
        .serializerCache
        .getOrPut(typeArguments.map(::KTypeWrapper)) {
            // runCatching turns an exception from the factory into a failed Result.
            runCatching {
                // The factory requires KClass<Any>, so the star-projected type is cast without a
                // runtime check.
                @Suppress("UNCHECKED_CAST")
                serializerFactory(type as KClass<Any>, typeArguments)
            }
        }
}
