/*
 * Derives a width for the text through lazy values computed on first access. The boring metrics
 * width is used when present, and otherwise the desired width of the whole text. Half a pixel is
 * added when the paint or a span applies letter spacing.
 */
package unnamed

import android.text.BoringLayout
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint

class TextWidthCalculator(
    direction: Int,
    paint: TextPaint,
    text: CharSequence,
) {
    val boringMetrics: Lazy2<BoringLayout.Metrics?> = LazyFactory.create(
        LazyMode.NONE,
        BoringMetricsProvider(
            direction = direction,
            paint = paint,
            text = text
        )
    )

    val longestLineWidth: Lazy2<Float> = LazyFactory.create(
        LazyMode.NONE,
        LongestLineWidthProvider(
            text = text,
            paint = paint
        )
    )

    val textWidth: Lazy2<Float> = LazyFactory.create(LazyMode.NONE) {
        val metrics = boringMetrics.value
        // The full range 0 to length is measured when the metrics are null, that is for
        // right-to-left or non-boring text.
        var wantWidth = metrics?.width?.toFloat() ?: Layout.getDesiredWidth(
            /* source = */ text,
            /* start = */ 0,
            /* end = */ text.length,
            /* paint = */ paint
        )
        // Zero width is never padded; plain non-Spanned text is padded only for paint letter
        // spacing.
        if (wantWidth != 0f) {
            // pad by half a pixel when letter spacing applies
            if (paint.getLetterSpacing() == 0f) {
                // A transition before the end means a letter spacing span exists. For example,
                // with length 20 and a span starting at 4 the result is 4, not 20, so 0.5 is
                // added.
                if (text is Spanned && (text.nextSpanTransition(-1, text.length, LetterSpacingSpan::class.java) != text.length ||
                    text.nextSpanTransition(-1, text.length, ScaledLetterSpacingSpan::class.java) != text.length)
                ) {
                    wantWidth += 0.5f
                }
            } else {
                wantWidth += 0.5f
            }
        }
        wantWidth
    }

}
