/*
 * Shifts the baseline of spanned text by a scaled share of the font ascent, the same way when
 * drawing and when measuring.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

class BaselineShiftSpan(val ascentScale: Float) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        // ascent() is negative, so a positive ascentScale raises the text; ceil rounds toward
        // zero, e.g. -13.5 becomes -13.
        paint.baselineShift += ceil(paint.ascent() * ascentScale).toInt()
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.baselineShift += ceil(paint.ascent() * ascentScale).toInt()
    }
}
