/*
 * Resolves element indexes of a serial descriptor by name. When direct lookup misses, it falls
 * back to a name-to-index map built by ph3, which is cached per descriptor in eg.c.
 * getElementIndexOrThrow turns an unknown name into a SerializationException.
 * hasJsonFlatAnnotation is true when eg3's a.b setting is on or the descriptor carries a jh3
 * annotation.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * Cache key whose value is a `Map<String, Int>`,
 * mapping element names to indexes.
 */
val cacheKey = kp1.a<Map<String, Int>>()

@OptIn(ExperimentalSerializationApi::class)
internal fun SerialDescriptor.getElementIndexOrCache(eg: eg3, name: String): Int {
    eg.checkKindSupported(this)

    val index = getElementIndex(name)
    // The cached map is consulted only when the exact name is unknown and eg.a.i is enabled.
    // Otherwise the direct result, possibly UNKNOWN_NAME, is returned.
    if (index != CompositeDecoder.UNKNOWN_NAME || !eg.a.i) return index

    val cache = eg.c
    val builder = ph3(eg, this)
    @Suppress("UNCHECKED_CAST")
    val caches = cache.a as ConcurrentHashMap<Any?, Any?>
    // The cache maps each descriptor to its own small map, which stores the built name map under
    // cacheKey. It is created lazily on first miss.
    var names: Any? = (caches[this] as Map<*, *>?)?.get(cacheKey)
    if (names == null) {
        names = builder.invoke()
        var entry = caches[this]
        if (entry == null) {
            entry = ConcurrentHashMap<Any?, Any?>(2)
            caches[this] = entry
        }
        @Suppress("UNCHECKED_CAST")
        (entry as MutableMap<Any?, Any?>)[cacheKey] = names
    }
    // A name absent from the built map still yields UNKNOWN_NAME rather than null.
    return (names as Map<*, *>)[name] as Int?
        ?: CompositeDecoder.UNKNOWN_NAME
}

@OptIn(ExperimentalSerializationApi::class)
internal fun SerialDescriptor.getElementIndexOrThrow(eg: eg3, name: String, suffix: String): Int {
    val index = getElementIndexOrCache(eg, name)
    if (index != CompositeDecoder.UNKNOWN_NAME) return index
    throw SerializationException("$serialName does not contain element with name '$name'$suffix")
}

internal fun eg3.hasJsonFlatAnnotation(desc: SerialDescriptor): Boolean {
    if (a.b) return true
    return desc.annotations.any { it is jh3 }
}

@Suppress("UNUSED_EXPRESSION")
@OptIn(ExperimentalSerializationApi::class)
internal fun eg3.checkKindSupported(
    descriptor: SerialDescriptor,
) {
    // The result of this comparison is not used.
    descriptor.kind == eg6.a.a
}
