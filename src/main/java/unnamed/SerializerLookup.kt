/*
 * Defines a lookup that may return a serializer for a given class, or null.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Lookup for [KSerializer] instances.
 */
public interface SerializerLookup<out T : Any> {
    public fun serializerForClass(kUClass: KClass<Any>): KSerializer<T>?
}
