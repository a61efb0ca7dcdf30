/*
 * Builds sequences from an existing iterator, or from a seed and a next function.
 */
package unnamed

public fun <T> Iterator<T>.asSequence(): TypedIterable<T> = ConstrainedOnceSequence(object : TypedIterable<T> {
    // Each iterator() call returns the same receiver, so the elements are walked only once.
    override fun iterator(): Iterator<T> = this@asSequence
})

public fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): TypedIterable<T> {
    // A null seed yields EmptySequence.
    if (seed == null) return EmptySequence
    return GeneratedSequence({ seed }, nextFunction)
}
