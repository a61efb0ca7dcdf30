/*
 * Estimates the widest line of the text. A line break iterator splits it into segments, and a
 * priority queue keeps up to ten of them, swapping its head for longer ones. Only those kept
 * segments are then measured with the paint, and the largest width is returned.
 */
package unnamed

import android.text.Layout
import android.text.TextPaint
import java.text.BreakIterator
import java.util.PriorityQueue

class LongestLineWidthProvider(
    val text: CharSequence,
    val paint: TextPaint,
) : Function0<Float> {
    override fun invoke(): Float {
        val iterator = BreakIterator.getLineInstance(paint.textLocale)
        iterator.setText(CharSequenceIterator(text, text.length))
        // keeps the ten longest segments between line breaks
        val pq = PriorityQueue<Pair<Int, Int>>(10, SpanLengthComparator())
        var start = 0
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            if (pq.size < 10) {
                pq.add(start to end)
            } else {
                val smallest = pq.peek()
                // A segment gets in only if it has strictly more characters than the head, e.g. a
                // head of 3 chars is replaced by start 10, end 15.
                if (smallest != null && smallest.second - smallest.first < end - start) {
                    pq.poll()
                    pq.add(start to end)
                }
            }
            start = end
            end = iterator.next()
        }
        // An empty queue gives 0, since the fold starts there.
        return pq.fold(0f) { acc, (start, end) ->
            maxOf(acc, Layout.getDesiredWidth(text, start, end, paint))
        }
    }
}
