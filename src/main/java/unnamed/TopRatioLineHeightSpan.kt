/*
 * Forces each line of a text span to lineHeight and splits the added or removed space between the
 * top and bottom by topRatio. The ascent and descent values are computed only on a line starting
 * at offset 0 and stored in fields. Later lines reuse those fields, so that line must be measured
 * first. trimTop keeps the font's own ascent on that first line, and trimBottom keeps the font's
 * descent on the line ending at spanEnd.
 */
package unnamed

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.abs
import kotlin.math.ceil

class TopRatioLineHeightSpan(
    val lineHeight: Float,
    val spanEnd: Int,
    val trimTop: Boolean,
    val trimBottom: Boolean,
    val topRatio: Int,
) : LineHeightSpan {
    var ascentOverride = 0
    var ascentAdjusted = 0
    var descentAdjusted = 0
    var descentOverride = 0
    var extraAscent = 0
    var extraDescent = 0

    init {
        // -1 means the ratio is derived from the font's ascent share of its height.
        if ((topRatio < 0 || topRatio >= 101) && topRatio != -1) {
            ArgChecks.checkArgument("topRatio should be in [0..100] range or -1")
        }
    }

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int,
        spanstartv: Int, lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        // Metrics with zero or negative height are left untouched.
        if (fm.descent - fm.ascent <= 0)
            return

        val isFirstParagraphLine = (start == 0)
        val isLastParagraphLine = (end == spanEnd)
        if (isFirstParagraphLine && isLastParagraphLine) {
            if (trimTop && trimBottom) {
                // both ends are trimmed, keep the font metrics as they are
                return
            }
        }

        if (isFirstParagraphLine) {
            // Example: lineHeight 30 with ascent -16 and descent 4 gives a height of 20 and an
            // additional 10. Ratio -1 gives 80, so the bottom gets ceil(10*20/100) = 2.
            // descentAdjusted is then 6 and ascentAdjusted is -24.
            val desiredHeight = ceil(this.lineHeight).toInt()
            val descent = fm.descent - fm.ascent
            var additional = desiredHeight - descent

            var curTopRatio = topRatio
            if (curTopRatio == -1)
                curTopRatio = ((abs(fm.ascent.toFloat()) / (fm.descent - fm.ascent)) * 100).toInt()

            additional = if (additional <= 0) {
                ceil(additional * curTopRatio / 100.0f).toInt()
            } else {
                ceil(additional * (100 - curTopRatio) / 100.0f).toInt()
            }

            descentAdjusted = fm.descent + additional
            ascentAdjusted = descentAdjusted - desiredHeight

            ascentOverride = if (trimTop) fm.ascent else ascentAdjusted
            descentOverride = if (trimBottom) fm.descent else descentAdjusted

            extraAscent = fm.ascent - ascentOverride
            extraDescent = descentOverride - fm.descent
        }

        // Lines after the first reuse the values computed for the most recent first line.
        fm.ascent = if (isFirstParagraphLine) ascentOverride else ascentAdjusted
        fm.descent = if (isLastParagraphLine) descentOverride else descentAdjusted
    }
}
