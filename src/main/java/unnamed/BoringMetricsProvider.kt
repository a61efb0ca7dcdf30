/*
 * Lazily yields boring-layout metrics for the text, or null when the direction heuristic finds it
 * right-to-left.
 */
package unnamed

import android.text.BoringLayout
import android.text.TextPaint

class BoringMetricsProvider(
    val direction: Int,
    val paint: TextPaint,
    val text: CharSequence,
) : Function0<BoringLayout.Metrics?> {

    override fun invoke(): BoringLayout.Metrics? {
        val heuristic = SerialNameSet.heuristicFor(direction)

        // The whole text is checked, and isBoring itself also returns null for text that is not
        // boring.
        return if (!heuristic.isRtl(text, 0, text.length)) {
            BoringLayout.isBoring(
                text,
                paint,
                null
            )
        } else null
    }
}
