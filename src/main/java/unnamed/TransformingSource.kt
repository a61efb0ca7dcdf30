/*
 * Coroutine context key that pairs a base key with an element conversion. Nested wrappers
 * collapse, so source holds the innermost key that is not itself a wrapper.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class TransformingSource<B : CoroutineContext.Element, E : B>(
    source: CoroutineContext.Key<B>,
    val upstream: Function1<CoroutineContext.Element, E>
) : CoroutineContext.Key<E> {

    val source: CoroutineContext.Key<*> =
        if (source is TransformingSource<*, *>) source.source else source
}
