/*
 * A collection serializer that passes its descriptor through and reports
 * kotlin.collections.HashSet as its type name.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashSetSerializer2(
    descriptor: SerialDescriptor
) : CollectionSerializer2(descriptor) {
    override fun typeName(): String = "kotlin.collections.HashSet"
}
