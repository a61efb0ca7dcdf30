/*
 * Declares what a layer must offer: one call sets scale, alpha, translation, shadow colors, shape
 * and clipping together. Other calls set position and size, record and draw content, map offsets
 * and bounds, and destroy the layer.
 */
package unnamed

interface RenderLayer {
    fun mapBounds(rect: MutableBounds, inverse: Boolean)

    fun setLayerProperties(
        scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float,
        ambientShadowColor: Long, shape: Shape, clip: Boolean, spotShadowColor: Long, compositingStrategy: Long,
        layoutDirection: LayoutDirection, density: Density
    )

    fun drawInto(p0: Canvas2)

    fun transformOffset(p0: Long, p1: Boolean): Long

    fun destroy()

    fun setPosition(p0: Long)

    fun record(p0: DrawBlock, p1: () -> Unit)

    fun isInside(p0: Long): Boolean

    fun setSize(p0: Long)

    fun discardDisplayList()

    fun invalidate()
}
