package unnamed

internal class TextSelectionHandler : TextSelectionBase() {
    companion object {
        /**
         * Exposed to Java as a plain static field.
         */
        @JvmField
        var instance: TextSelectionHandler? = null
    }

    /**
     * Must be assigned before any boundary query, or access throws.
     */
    lateinit var layoutResult: TextLayoutResult

    /**
     * Returns the range of the line that follows [inputOffset], or of its own line when the offset
     * sits at that line's edge. Returns null past the last line.
     */
    override fun getFirstBoundaryForOffset(inputOffset: Int): IntArray? {
        // Empty text, or an offset at or past the end, gives null.
        if (text.length > 0 && inputOffset < text.length) {
            var line: Int
            // A negative offset uses the first line's own range.
            if (inputOffset < 0) {
                line = layoutResult.getLineForOffset(0)
            } else {
                line = layoutResult.getLineForOffset(inputOffset)
                // An offset that is not at its line's edge moves on to the next line.
                if (lineDirection(line, TextDirection.Rtl) != inputOffset) {
                    line += 1
                }
            }

            if (line < layoutResult.multiParagraph.lineCount) {
                return getRange(
                    lineDirection(line, TextDirection.Rtl),
                    lineDirection(line, TextDirection.Ltr) + 1,
                )
            }
        }
        return null
    }

    /**
     * Returns the range of the line that precedes [inputOffset], or of its own line when the offset
     * sits right after that line's edge. Returns null before the first line.
     */
    override fun getLastBoundaryForOffset(inputOffset: Int): IntArray? {
        if (text.length <= 0) {
            return null
        }
        if (inputOffset <= 0) {
            return null
        }

        var line: Int
        // Offsets past the end clamp to text.length and keep that line.
        if (inputOffset > text.length) {
            line = layoutResult.getLineForOffset(text.length)
        } else {
            line = layoutResult.getLineForOffset(inputOffset)
            // Steps back a line unless the offset sits just after the line's edge.
            if (lineDirection(line, TextDirection.Ltr) + 1 != inputOffset) {
                line -= 1
            }
        }

        // Stepping back from the first line goes to -1, so this returns null.
        if (line < 0) {
            return null
        }
        return getRange(
            lineDirection(line, TextDirection.Rtl),
            lineDirection(line, TextDirection.Ltr) + 1,
        )
    }

    /**
     * Returns the start of [line] when [textDirection] differs from the paragraph direction at that
     * start, otherwise the last offset of the line.
     */
    fun lineDirection(line: Int, textDirection: TextDirection): Int {
        val lineStart = layoutResult.getLineStart(line)
        val actualTextDirections = layoutResult.getParagraphDirection(lineStart)
        // For an Ltr paragraph, Rtl gives the line start and Ltr gives getLineEnd - 1.
        return if (textDirection != actualTextDirections) {
            layoutResult.getLineStart(line)
        } else {
            layoutResult.getLineEnd(line) - 1
        }
    }
}
