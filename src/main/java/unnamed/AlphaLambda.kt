/*
 * Layer block that copies alpha's current value into the layer's alpha each time it runs.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class AlphaLambda(
    private val alpha: ad6<Float>,
) : Lambda(1), Function1<LayerScope, Unit> {
    override fun invoke(p1: LayerScope) {
        p1.setAlpha(alpha.value)
    }
}
