package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a value of T through an encoder, described by descriptor.
 */
interface Serializer<T> {
    /**
     * Serialize the [value] from type `T` using given [encoder].
     */
    fun serialize(encoder: Encoder, value: T)

    /**
     * Descriptor of a serialized class.
     */
    val descriptor: SerialDescriptor
}
