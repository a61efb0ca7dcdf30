/*
 * A one-argument function object: given a packed size, it renders a frame of the node held in
 * owner with the captured density, shape, layer and draw block.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class LayerDrawLambda(
    val owner: Ref.ObjectRef<LayerNode<Any?, Any?>?>,
    val density: Float,
    val shape: LayerShape,
    val layer: LayerConfig<Any?, Any?>,
    val drawBlock: (LayerNode<Any?, Any?>) -> Unit
) : Lambda<Unit>(
    1
), (Long) -> Unit {

    override fun invoke(size: Long) {
        // owner must be filled before the call; a null element throws.
        val value = this.owner.element!!
        LayerRenderer.renderFrame(
            value,
            size,
            density,
            shape,
            layer,
            drawBlock
        )
    }
}
