/*
 * Returns the factor that maps an intrinsic size onto a destination size for a Coil scale mode.
 */
package unnamed

import coil.size.Scale

import kotlin.math.max
import kotlin.math.min

fun computeScale(
    intrinsicWidth: Int,
    intrinsicHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    isCrop: Scale
): Double {
    val widthPercent = dstWidth.toDouble() / intrinsicWidth
    val heightPercent = dstHeight.toDouble() / intrinsicHeight
    // For example, 100x50 into 200x200 gives ratios 2.0 and 4.0: FILL takes 4.0 to cover the box,
    // FIT takes 2.0.
    return when (isCrop) {
        Scale.FILL -> max(widthPercent, heightPercent)

        Scale.FIT -> min(widthPercent, heightPercent)
    }
}
