/*
 * Holds an optional serializer, exposed as a plain Java field.
 */
package unnamed

import kotlinx.serialization.KSerializer

internal class SerializerHolder<T>(@JvmField val serializer: KSerializer<T>?)
