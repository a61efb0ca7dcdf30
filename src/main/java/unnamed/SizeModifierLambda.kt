/*
 * Layer block that sets the shadow elevation from density converted to pixels. It applies shape
 * without clipping and uses width and height as the ambient and spot shadow colors.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SizeModifierLambda(
    private val density: Float,
    private val shape: h26,
    private val width: Long,
    private val height: Long,
) : Lambda(1), Function1<LayerScope, Unit> {
    override fun invoke(p1: LayerScope) {
        p1.setShadowElevation(p1.toPx(density))
        p1.setShape(shape)
        p1.setClip(false)
        p1.setAmbientShadowColor(width)
        p1.setSpotShadowColor(height)
    }
}
