/*
 * Stateless zero-argument function that returns 1.0f on every call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ConstantOneSupplier : Lambda<Float>(0), Function0<Float> {
    override fun invoke(): Float = 1.0f
}
