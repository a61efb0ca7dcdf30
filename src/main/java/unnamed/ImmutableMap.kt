package unnamed

public interface ImmutableMap<K, out V> : Map<K, V> {
    /**
     * Returns a new `ImmutableMap.Builder`.
     */
    public fun builder(): Builder<K, V>

    /**
     * Builder takes mutable map edits; build() produces the immutable result.
     */
    public interface Builder<K, out V> : MutableMap<K, @UnsafeVariance V> {
        /**
         * Returns a newly-created immutable map.
         */
        public fun build(): ImmutableMap<K, V>
    }
}
