/*
 * Splits a character sequence into lines lazily, treating \n, \r and \r\n each as one separator
 * and leaving separators out of the returned strings. hasNext finds and caches the next line's
 * bounds and next consumes them, so repeated hasNext calls scan only once.
 */
package unnamed

internal class LineIterator(private val text: CharSequence) : Iterator<String> {
    /**
     * 0 means not yet searched, 1 means bounds are cached, 2 means exhausted.
     */
    private var nextState = 0
    private var nextStartIndex: Int = 0
    private var nextEndIndex: Int = 0
    private var nextSeparatorLength: Int = 0

    override fun hasNext(): Boolean {
        if (nextState != 0) {
            return nextState == 1
        }
        // A negative length means the last line ran to the end of the text, so nothing follows; a
        // trailing separator instead yields one final empty line, e.g. "a\n" gives "a" then "".
        if (nextSeparatorLength < 0) {
            nextState = 2 // no more
            return false
        }
        var endIndex = text.length
        var separatorLength = -1
        for (index in nextStartIndex until text.length) {
            val char = text[index]
            if (char == '\n' || char == '\r') {
                endIndex = index
                separatorLength = 1
                val nextIndex = index + 1
                if (char == '\r' && nextIndex < text.length && text[nextIndex] == '\n') {
                    separatorLength++
                }
                break
            }
        }
        nextState = 1 // next is ready
        nextEndIndex = endIndex
        nextSeparatorLength = separatorLength
        return true
    }

    override fun next(): String {
        // MixedCallbackHandler.throwNoSuchElement is called when no line remains.
        if (!hasNext()) MixedCallbackHandler.throwNoSuchElement()
        nextState = 0 // will need to find the next one
        return text.subSequence(nextStartIndex, nextEndIndex).toString().also {
            nextStartIndex = nextEndIndex + nextSeparatorLength
        }
    }
}
