/*
 * Chooses how a descriptor is written: polymorphic kinds, lists, maps and all other kinds each map
 * to a write mode. Map keys are checked after inline and contextual wrappers are unwrapped.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

fun resolveInlineDescriptor(
    sd: SerialDescriptor,
    module: AbstractSerialCodec
): SerialDescriptor {
    // Resolve through contextual indirection to inspect the actual type's kind
    if (sd.kind == SerialKind.ContextualKind) {
        val ctxClass = DescriptorClasses.capturedClass(sd)
        val contextual = ctxClass?.let { module.findSerializer(it, emptyList()) }
        val resolved = contextual?.descriptor
        // Recursion unwraps nested wrappers fully. When no contextual serializer is found, the
        // contextual descriptor itself is returned.
        if (resolved != null) return resolveInlineDescriptor(resolved, module)
    } else if (sd.isInline) {
        // An inline class is replaced by the descriptor of its single element, and unwrapping then
        // continues recursively.
        return resolveInlineDescriptor(sd.getElementDescriptor(0), module)
    }
    return sd
}

fun selectWriteMode(format: ReferrerDecoder, sd: SerialDescriptor): WriteMode {
    val kind = sd.kind
    return when {
        kind is PolymorphicKind -> WriteMode.POLY_OBJ
        kind == StructureKind.ListKind -> WriteMode.LIST
        kind == StructureKind.MapKind -> {
            val keyDesc = resolveInlineDescriptor(sd.getElementDescriptor(0), format.serializersModule)
            when {
                // Primitive or enum keys allow MAP mode. Any other key kind throws unless
                // structured map keys are allowed, in which case the map is written in LIST mode.
                keyDesc.kind is PrimitiveKind || keyDesc.kind == SerialKind.EnumKind -> WriteMode.MAP
                !format.configuration.allowStructuredMapKeys -> throw MapKeyErrors.invalidKeyKind(keyDesc)
                else -> WriteMode.LIST
            }
        }
        else -> WriteMode.OBJ
    }
}
