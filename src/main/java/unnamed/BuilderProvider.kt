package unnamed

/**
 * Interface para tipos que podem criar um builder
 */
interface BuilderProvider : KeyValueMap<LocalKey, ValueState<Any?>> {
    /**
     * Pairs a LocalKey-to-ValueState map with a way to build a LocalValuesMap.
     */
    fun builder(): LocalValuesMap.Builder
}
