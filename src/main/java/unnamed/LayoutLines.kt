/*
 * Splits a Layout's text into newline-terminated pieces by recording where each piece ends. It
 * also reads horizontal caret positions from the layout.
 */
package unnamed

import android.text.Layout

class LayoutLines(val layout: Layout) {
    val lineEnds: ArrayList<Int>

    init {
        // Collects the offset just past each '\n', plus the text length for the last part.
        val ends = ArrayList<Int>()
        var lineEnd = 0
        // Each end is one past its newline, so it is also where the next piece starts. "ab\ncd"
        // gives [3, 5], "ab\n" gives [3], and empty text gives [0].
        do {
            lineEnd = layout.text.indexOf('\n', lineEnd)
            if (lineEnd < 0) {
                lineEnd = layout.text.length
            } else {
                lineEnd++
            }
            ends.add(lineEnd)
        } while (lineEnd < layout.text.length)
        lineEnds = ends
        val bidiRuns = MutableList<Any?>(lineEnds.size) { null }
        val processed = BooleanArray(lineEnds.size)
        lineEnds.size
    }

    /**
     * Chooses the primary or secondary caret position at offset, which differ only at
     * bidirectional boundaries.
     */
    fun getHorizontal(offset: Int, usePrimary: Boolean): Float {
        if (usePrimary) {
            return layout.getPrimaryHorizontal(offset)
        }
        return layout.getSecondaryHorizontal(offset)
    }
}
