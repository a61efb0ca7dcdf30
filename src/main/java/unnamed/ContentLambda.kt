/*
 * Calls owner.render with the stored changed value's lowest bit set, so 4 becomes 5.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ContentLambda(
    private val owner: st0,
    private val changed: Int,
) : Lambda(2), Function2<hu0, Int, Unit> {
    override fun invoke(p1: hu0, p2: Int) {
        owner.render(p1, (changed or 1))
    }
}
