/*
 * Holds ordered lists of hooks, resolvers, fetchers, decoder factories and interceptor factories,
 * with each resolver, fetcher and decoder factory paired with the Class it handles. A registry
 * exposes these only as read-only Lists. Its Builder starts from copies of an existing registry's
 * lists and appends entries, so edits never reach the source registry.
 */
package unnamed

class ComponentRegistry(
    internal val listeners: List<Hook>,
    internal val mappers: List<Pair<Resolver<*, *>, Class<*>>>,
    internal val fetchers: List<Pair<Fetcher<*>, Class<*>>>,
    internal val decoders: List<Pair<Decoder2.DecoderFactory<*>, Class<*>>>,
    internal val interceptors: List<Interceptor.InterceptorFactory>
) {

    /**
     * Empty registry with every list empty, usable as the starting point for a Builder.
     */
    constructor() : this(
        listeners = emptyList(),
        mappers = emptyList(),
        fetchers = emptyList(),
        decoders = emptyList(),
        interceptors = emptyList()
    )

    class Builder {
        private val listeners: MutableList<Hook>
        private val mappers: MutableList<Pair<Resolver<*, *>, Class<*>>>
        private val fetchers: MutableList<Pair<Fetcher<*>, Class<*>>>
        private val decoders: MutableList<Pair<Decoder2.DecoderFactory<*>, Class<*>>>
        private val interceptors: MutableList<Interceptor.InterceptorFactory>

        // toMutableList makes new lists, so later appends leave the given registry unchanged.
        constructor(registry: ComponentRegistry) {
            this.listeners = registry.listeners.toMutableList()
            this.mappers = registry.mappers.toMutableList()
            this.fetchers = registry.fetchers.toMutableList()
            this.decoders = registry.decoders.toMutableList()
            this.interceptors = registry.interceptors.toMutableList()
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> addMapper(mapper: Resolver<T, *>, type: Class<T>): Builder = apply {
            this.mappers += mapper to type
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> addDecoder(decoder: Decoder2.DecoderFactory<T>, type: Class<T>) = apply {
            this.decoders += decoder to type
        }

    }
}
