/*
 * Declares a contract for reading one element of a structure at a time, addressed by its
 * descriptor and index, as a primitive, a string, a nested value through a ValueDeserializer, or
 * an inline Decoder. Byte, char and short reads take an InlineDescriptor, while the other
 * primitives take a SerialDescriptor. decodeCollectionSize and endStructure work on the whole
 * descriptor rather than on one index.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

interface ElementDecoder {
	fun codec(): AbstractSerialCodec

	fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

	fun decodeByteElement(descriptor: InlineDescriptor, index: Int): Byte

	fun decodeCharElement(descriptor: InlineDescriptor, index: Int): Char

	fun decodeShortElement(descriptor: InlineDescriptor, index: Int): Short

	fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

	fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

	fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float

	fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

	fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

	/**
	 * previousValue is passed in alongside the deserializer, and the result type follows the
	 * deserializer's T.
	 */
	fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: ValueDeserializer<out T>, previousValue: T?): T

	/**
	 * Unlike the method above, T is bounded to non-null here, while the deserializer and the
	 * return type both allow null.
	 */
	fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: ValueDeserializer<out T?>, previousValue: T?): T?

	fun decodeInlineElement(descriptor: InlineDescriptor, index: Int): Decoder

	fun decodeCollectionSize(descriptor: SerialDescriptor): Int

	fun endStructure(descriptor: SerialDescriptor)
}
