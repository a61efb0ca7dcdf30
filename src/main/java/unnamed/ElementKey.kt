package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Key for [CoroutineDispatcher] elements of a [CoroutineContext].
 */
object ElementKey : CoroutineContext.Key<CoroutineDispatcher>
