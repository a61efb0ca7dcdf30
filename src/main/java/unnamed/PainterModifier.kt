/*
 * Sizes and draws a Painter as one combined layout and draw modifier, with alignment fixed to
 * center and alpha fixed to 1. measure raises the minimums of the incoming constraints to the
 * painter's intrinsic size scaled by contentScale, then measures the wrapped content and places it
 * at the origin. draw scales the painter to the laid-out size the same way, centers it, and draws
 * it under a translation before drawing the content. scaledSize is the shared step used by both
 * passes.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.times
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.roundToInt

class PainterModifier(
    val painter: Painter,
    val contentScale: ContentScale,
) : InspectorValueInfo(NoInspectorInfo), LayoutModifier, DrawModifier {

    val alignment: Alignment = Alignment.Center
    val alpha: Float = 1f

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val hasFixedWidth = constraints.hasFixedWidth
        val hasFixedHeight = constraints.hasFixedHeight
        // When both dimensions are fixed there is nothing to choose, so the constraints pass
        // through unchanged.
        val constraints = if (hasFixedWidth && hasFixedHeight)
            constraints
        else {
            val hasBoundedDimens = constraints.hasBoundedWidth && constraints.hasBoundedHeight
            val intrinsicSize = painter.intrinsicSize

            if (intrinsicSize == Size.Unspecified) {
                // Without an intrinsic size, fill the bounded space.
                if (hasBoundedDimens) {
                    constraints.copy(minWidth = constraints.maxWidth, minHeight = constraints.maxHeight)
                } else constraints
            } else {
                val width: Float
                val height: Float
                // If both dimensions are bounded and one is fixed, the maximum box is scaled;
                // otherwise the intrinsic size is clamped into range first.
                if (hasBoundedDimens && (hasFixedWidth || hasFixedHeight)) {
                    width = constraints.maxWidth.toFloat()
                    height = constraints.maxHeight.toFloat()
                } else {
                    // Fit the intrinsic size into the constraints; fall back to the minimum for an infinite or NaN dimension
                    val intrinsicWidth = intrinsicSize.width
                    val intrinsicHeight = intrinsicSize.height
                    // For example, intrinsic width 400 with minWidth 0 and maxWidth 300 gives
                    // width 300.
                    width = if (intrinsicWidth.isInfinite() || intrinsicWidth.isNaN()) constraints.minWidth.toFloat()
                    else intrinsicWidth.coerceIn(constraints.minWidth.toFloat(), constraints.maxWidth.toFloat())
                    height = if (intrinsicHeight.isInfinite() || intrinsicHeight.isNaN()) constraints.minHeight.toFloat()
                    else intrinsicHeight.coerceIn(constraints.minHeight.toFloat(), constraints.maxHeight.toFloat())
                }
                val scaledSize = scaledSize(size = Size(width, height))
                // Only the minimums are raised to the rounded scaled size, kept within the
                // constraints, so the content cannot measure smaller than the scaled painter.
                constraints.copy(
                    minWidth = constraints.constrainWidth(scaledSize.width.roundToInt()),
                    minHeight = constraints.constrainHeight(scaledSize.height.roundToInt())
                )
            }
        }

        val placeable = measurable.measure(constraints)
        // The layout takes the measured content's size, not the painter's.
        return layout(placeable.width, placeable.height, emptyMap()) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun ContentDrawScope.draw() {
        // The painter is scaled against the final laid-out size, which may differ from what
        // measure assumed.
        val scaledSize = scaledSize(size)
        // With center alignment, a 100x50 painter in a 200x200 space lands at offset (50, 75).
        val alignedPosition = alignment.align(
            size = IntSize(scaledSize.width.roundToInt(), scaledSize.height.roundToInt()),
            space = IntSize(size.width.roundToInt(), size.height.roundToInt()),
            layoutDirection = layoutDirection,
        )
        val dx = alignedPosition.x.toFloat()
        val dy = alignedPosition.y.toFloat()

        // Shift the canvas to the aligned position while the painter draws, then shift it back
        drawContext.transform.translate(dx, dy)
        with(painter) {
            draw(
                size = scaledSize,
                alpha = alpha,
                colorFilter = null,
            )
        }
        // Undoing the translation before drawContent keeps the wrapped content at its own origin,
        // and because the painter is drawn first, the content appears above it.
        drawContext.transform.translate(-dx, -dy)
        drawContent()
    }

    override fun toString(): String {
        return "ContentPainterModifier(painter=$painter, alignment=$alignment, contentScale=$contentScale, alpha=$alpha, colorFilter=null)"
    }

    /*
     * return a scaled version of this size according to {@link ContentScale} parameters
     */
    fun scaledSize(size: Size): Size {
        // An empty size, with either side zero or less, returns Size.Zero before any scaling.
        if (size.isEmpty()) return Size.Zero

        // Without an intrinsic size, the given size is used as is
        val intrinsicSize = painter.intrinsicSize
        if (intrinsicSize == Size.Unspecified) return size;

        // An infinite or NaN intrinsic dimension is taken from the given size
        val w = if (intrinsicSize.width.isInfinite() || intrinsicSize.width.isNaN()) size.width else intrinsicSize.width
        val h = if (intrinsicSize.height.isInfinite() || intrinsicSize.height.isNaN()) size.height else intrinsicSize.height
        // For example, intrinsic 200x100 fitted into 100x100 with ContentScale.Fit gives a factor
        // of 0.5 and a 100x50 result.
        return Size(w, h) * contentScale.computeScaleFactor(Size(w, h), size)
    }

    /**
     * equals and hashCode cover the same four properties (painter, alignment, contentScale and
     * alpha), which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterModifier) return false

        if (painter != other.painter) return false
        if (alignment != other.alignment) return false
        if (contentScale != other.contentScale) return false
        if (!alpha.equals(other.alpha)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        // the null color filter adds nothing
        return 31 * result
    }
}
