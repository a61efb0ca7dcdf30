package unnamed

/**
 * Key for [CoroutineDispatcher] elements of a [CoroutineContext].
 */
object ElementKey : CoroutineContext.Key<CoroutineDispatcher>
