/*
 * Applies a LayerConfig to a LayerScope on each call, copying scale, alpha, camera distance,
 * origin, shape, clip and shadow colors from the config.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ConfigApplier(private val config: LayerConfig) : Lambda<Unit>(1), (LayerScope) -> Unit {
    override fun invoke(builder: LayerScope) {
        builder.setScaleX(config.scaleX)
        builder.setScaleY(config.scaleY)
        builder.setAlpha(config.alpha)
        // Translation, rotation and shadow elevation are not read from the config; they are reset
        // each time.
        builder.resetTranslationX()
        builder.resetTranslationY()
        builder.setShadowElevation(0f)
        builder.resetRotationX()
        builder.resetRotationY()
        builder.resetRotationZ()
        builder.setCameraDistance(config.cameraDistance)
        builder.setTransformOrigin(config.transformOrigin)
        builder.setShape(config.shape)
        builder.setClip(config.clip)
        builder.setAmbientShadowColor(config.ambientShadowColor)
        builder.setSpotShadowColor(config.spotShadowColor)
    }
}
