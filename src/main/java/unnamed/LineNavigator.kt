/*
 * Finds the next or previous non-empty line in the text returned by text() and passes its start
 * and end offsets to range. Each search first skips a run of newline characters. It then scans
 * until isLineBoundary or a preceding newline marks the line's edge, and returns null when the
 * text is empty or the scan runs off it.
 */
package unnamed

class LineNavigator : Navigator() {

    companion object {
        var instance: LineNavigator? = null
    }

    override fun nextLine(position: Int): IntArray? {
        var index = position
        val len = text().length

        if (len <= 0 || index >= len) {
            return null
        }

        if (index < 0) {
            index = 0
        }

        // skip empty lines
        while (index < len && text()[index] == '\n' && (text()[index] == '\n' || index != 0 && text()[index - 1] != '\n')) {
            index++
        }

        if (index >= len) {
            return null
        }

        // find line bounds
        var end = index + 1

        // Moves end until it sits after a non-newline character that is followed by a newline or
        // the text end; in the example above, the result is range(3, 5).
        while (end < len && !isLineBoundary(end)) {
            end++
        }

        return range(index, end)
    }

    override fun previousLine(from: Int): IntArray? {
        var position = from
        val length = text().length

        if (length <= 0 || position <= 0) {
            return null
        }

        if (position > length) {
            position = length
        }

        // skip empty lines
        while (position > 0 && text()[position - 1] == '\n' && !isLineBoundary(position)) {
            position--
        }

        if (position <= 0) {
            return null
        }

        // find line bounds
        var start = position - 1

        // Steps back until start is a non-newline character right after a newline, or reaches 0;
        // for ab\ncd from 5 this yields range(3, 5).
        while (start > 0 && (text()[start] == '\n' || start != 0 && text()[start - 1] != '\n')) {
            start--
        }

        return range(start, position)
    }

    fun isLineBoundary(position: Int): Boolean = position > 0 &&
            text()[position - 1] != '\n' &&
            (position == text().length || text()[position] == '\n')
}
