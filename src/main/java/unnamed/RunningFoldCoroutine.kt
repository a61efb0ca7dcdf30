/*
 * Yields the initial value, then each running accumulation; initial 0 over 1, 2, 3 with addition
 * yields 0, 1, 3, 6.
 */
package unnamed

internal suspend fun <T, R> SequenceScope<R>.runningFold(
    initial: R,
    source: Sequence<T>,
    operation: (acc: R, T) -> R,
) {
    var accumulator = initial
    yield(accumulator)
    for (element in source) {
        accumulator = operation(accumulator, element)
        yield(accumulator)
    }
}
