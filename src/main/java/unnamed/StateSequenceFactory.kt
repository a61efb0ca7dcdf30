/*
 * Holds four shared lookups, built once when the object loads, with CacheSupport.enabled choosing
 * each one's caching wrapper. Two wrap serializer lookups and two wrap class serializer resolvers,
 * each in an out-Any form and an Any form.
 */
package unnamed

object StateSequenceFactory {

    @JvmField
    val anyStateFlow: SerializerLookup<out Any> = if (CacheSupport.enabled) SerializerCache(SerializerLookup2(0)) else FallbackSerializerCache(SerializerLookup2(0))

    @JvmField
    val stateFlow: SerializerLookup<Any> = if (CacheSupport.enabled) SerializerCache(SecondarySerializerLookup(0)) else FallbackSerializerCache(SecondarySerializerLookup(0))

    @JvmField
    val anyEventFlow: ResponseConverter<out Any> = if (CacheSupport.enabled) SerializerCache2(ClassSerializerResolver()) else SerializerCache3(ClassSerializerResolver())

    @JvmField
    val eventFlow: ResponseConverter<Any> = if (CacheSupport.enabled) SerializerCache2(SecondaryClassSerializerResolver()) else SerializerCache3(SecondaryClassSerializerResolver())
}
