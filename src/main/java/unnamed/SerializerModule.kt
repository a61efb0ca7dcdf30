/*
 * Acts as an empty serializer registry, where each lookup returns null, no custom entries are
 * reported and version encoding does nothing.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class SerializerModule : AbstractSerialCodec(7) {
    /**
     * All five maps refer to the same EmptyLookup object, each one assigned from the one before
     * it.
     */
    val contextualMap: EmptyLookup = EmptyLookup
    val polymorphicMap: EmptyLookup = contextualMap
    val defaultEncoderMap: EmptyLookup = polymorphicMap
    val namedDecoderMap: EmptyLookup = defaultEncoderMap
    val defaultDecoderMap: EmptyLookup = namedDecoderMap

    override fun <T : Any> findSerializer(kc: KClass<T>, list: List<KSerializer<*>>): KSerializer<T>? {
        return null
    }

    override fun <T : Any> findPolymorphicEncoder(kc: KClass<in T>, o: T): EncodingStrategy<T>? {
        // An object that is not an instance of kc returns null before the TypeChecks call runs.
        if (!kc.isInstance(o)) return null
        TypeChecks.verify(1, null)
        return null
    }

    override fun findPolymorphicDecoder(serialName: String?, kc: KClass<*>): DecodingStrategy<*>? {
        TypeChecks.verify(1, null)
        return null
    }

    override fun encodeVersion(gi: Version) {
    }

    override fun hasCustomEntries(): Boolean = false
}
