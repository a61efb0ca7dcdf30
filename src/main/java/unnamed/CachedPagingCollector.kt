/*
 * Wraps CachedPagingContent as a two-argument function. Each call passes the captured arguments
 * along, with the first argument as the composer, and always returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class CachedPagingCollector(
    private val transition: StateTransition<Any?>,
    private val predicate: (Any?) -> Boolean,
    private val modifier: UiModifier,
    private val enter: EnterSpec,
    private val exit: ExitSpec,
    private val content: ScopedContent,
    private val changed: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The casts throw ClassCastException if the arguments have the wrong types. The second
        // argument's int value is discarded.
        val composer = p1 as ComposeContext
        (p2 as Number).toInt()
        // passes the changed flags on with the lowest bit set
        CachedPagingContent(transition, predicate, modifier, enter, exit, content, composer, changed or 1)
        return Unit
    }
}
