package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Base class for [CoroutineContext.Element] implementations.
 *
 * @param key the key for this coroutine context element.
 */
public abstract class AbstractContextElement(public override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
