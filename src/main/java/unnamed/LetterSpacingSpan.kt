/*
 * Applies a fixed letter spacing, in the same units as the text size, for both measuring and
 * drawing. It divides by size times scale to get the em value TextPaint expects, so spacing 2 at
 * size 20 and scale 1 gives 0.1.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(val spacing: Float) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) {
        val textWidth = paint.textSize * paint.textScaleX
        // A zero size or scale would divide by zero, so the paint is left unchanged.
        if (textWidth == 0f) return
        paint.letterSpacing = spacing / textWidth
    }

    override fun updateDrawState(paint: TextPaint) {
        val textWidth = paint.textSize * paint.textScaleX
        if (textWidth == 0f) return
        paint.letterSpacing = spacing / textWidth
    }
}
