/*
 * Serial descriptor built from a ClassBuilder. It copies the builder's element names, descriptors,
 * annotations and optional flags into parallel arrays, indexed by element position. Name lookups
 * go through a prebuilt map. Equality and hashing look only at the serial name, the type
 * parameters, and each element descriptor's serial name and kind, so element names, annotations
 * and optional flags do not affect them.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.CompositeDecoder

internal class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: ClassBuilder
) : SerialDescriptor, DescriptorMarker {

    override val annotations: List<Annotation> = builder.annotations

    /**
     * A duplicate element name appears once here, but both positions stay in elementNames.
     */
    private val serialNamesSet: Set<String> = HashSet(builder.elementNames)

    private val elementNames: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.toTypedArray()
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

    private val elementOptionals: BooleanArray = builder.elementOptionals.toBooleanArray()

    /**
     * Maps each name to its position, for example ["id", "name"] gives id→0 and name→1. For
     * duplicate names, the last position wins.
     */
    private val elementIndices: Map<String, Int> = elementNames.withIndex().associate { it.value to it.index }

    private val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toTypedArray()

    // Built from the same parts that equals() compares.
    private val hashCodeLazy: Lazy<Int> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        var result = serialName.hashCode()
        result = 31 * result + typeParameterDescriptors.contentHashCode()
        for (descriptor in elementDescriptors) {
            result = 31 * result + descriptor.serialName.hashCode()
            result = 31 * result + descriptor.kind.hashCode()
        }
        result
    }

    override fun serialNames(): Set<String> = serialNamesSet

    /**
     * Unknown names give CompositeDecoder.UNKNOWN_NAME rather than throwing. The index-based
     * accessors below throw for positions outside the arrays.
     */
    override fun getElementIndex(name: String): Int = elementIndices.getOrElse(name) { CompositeDecoder.UNKNOWN_NAME }

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun isElementOptional(index: Int): Boolean = elementOptionals[index]


    /**
     * Two descriptors with the same serial name and element types but different element names
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (elementDescriptors[index].serialName != other.getElementDescriptor(index).serialName) return false
            if (elementDescriptors[index].kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = hashCodeLazy.value

    override fun toString(): String = DescriptorFormat.describe(this)
}
