/*
 * Wraps a serial descriptor so that it reports itself as nullable, while forwarding element
 * lookups, kind, annotations and the inline flag to the original. Its name gains a trailing '?',
 * and equality and hashing depend only on the wrapped descriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Delegating wrapper for [original] serial descriptor that treats associated serializer as nullable.
 */
internal class NullableSerialDescriptor(val original: SerialDescriptor) : SerialDescriptor,
    DescriptorMarker {
    /**
     * A wrapped "Foo" is named "Foo?", which keeps it apart from the non-null descriptor's name.
     */
    override val serialName: String = original.serialName + '?'
    override val elementNames: Set<String> = original.cachedSerialNames()
    override val isNullable: Boolean
        get() = true

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementDescriptor(index: Int): SerialDescriptor =
        original.getElementDescriptor(index)

    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementAnnotations(index: Int): List<Annotation> =
        original.getElementAnnotations(index)

    override val annotations: List<Annotation>
        get() = original.annotations
    override val kind: SerialKind
        get() = original.kind

    override fun isElementOptional(index: Int): Boolean =
        original.isElementOptional(index)

    override val isInline: Boolean
        get() = original.isInline

    /**
     * Multiplying by 31 usually separates this hash from the original's, and it stays consistent
     * with equals, which compares only the originals.
     */
    override fun hashCode(): Int = original.hashCode() * 31
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two wrappers are equal when their originals are equal; a bare original never equals its
        // wrapper.
        if (other is NullableSerialDescriptor) {
            return original == other.original
        }
        return false
    }

    override fun toString(): String = "$original?"
}
