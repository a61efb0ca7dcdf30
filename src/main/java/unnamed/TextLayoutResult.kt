package unnamed

/**
 * Equality compares layoutInput by value but multiParagraph by identity.
 */
class TextLayoutResult constructor(
    /** The input this layout was computed from. */
    val layoutInput: TextLayoutInput,
    /** The internal layout object. */
    val multiParagraph: MultiParagraph,
    /** The packed size of the laid out text. */
    val size: Long
) {
    /** Baseline of the first line, or 0 when there are no paragraphs. */
    val firstBaseline: Float

    /** Baseline of the last visible line, or 0 when there are no paragraphs. */
    val lastBaseline: Float

    init {
        val paragraphInfoList = multiParagraph.paragraphInfoList
        firstBaseline = if (paragraphInfoList.isEmpty()) 0f else paragraphInfoList[0].paragraph.layout.getLineBaseline(0)
        var baseline = 0f
        if (!paragraphInfoList.isEmpty()) {
            val lastParagraph = paragraphInfoList.last()
            val paragraph = lastParagraph.paragraph
            val maxLines = paragraph.maxLines
            val layout = paragraph.layout
            val lineCount = layout.lineCount
            // Lines beyond maxLines are not shown, so the last visible line is used.
            val localBaseline = if (maxLines < lineCount) {
                layout.getLineBaseline(maxLines - 1)
            } else {
                layout.getLineBaseline(lineCount - 1)
            }
            // Converts the paragraph-local baseline to text coordinates by adding the paragraph's
            // top.
            baseline = localBaseline + lastParagraph.top
        }
        lastBaseline = baseline
    }

    /** The bounding boxes for the placeholders */
    @Suppress("MutableCollectionMutableState")
    val placeholderRects = multiParagraph.placeholderRects

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutResult) return false
        if (layoutInput != other.layoutInput) return false
        if (multiParagraph !== other.multiParagraph) return false
        return size == other.size &&
                firstBaseline == other.firstBaseline &&
                lastBaseline == other.lastBaseline &&
                placeholderRects == other.placeholderRects
    }

    /**
     * Returns the vertical position of the given line, offset by the top of its paragraph.
     *
     * @param lineIndex The line index.
     */
    fun getHorizontalPosition(lineIndex: Int): Float {
        multiParagraph.requireLineIndexInRange(lineIndex)
        val paragraphInfoList = multiParagraph.paragraphInfoList
        val lineParagraph = paragraphInfoList[ParagraphLookup.findByLineIndex(lineIndex, paragraphInfoList)]
        val localLine = lineIndex - lineParagraph.startLineIndex
        return lineParagraph.paragraph.layout.getLinePosition(localLine) + lineParagraph.top
    }

    /**
     * Returns the character offset closest to the given packed position.
     */
    fun getOffsetForPosition(position: Long): Int {
        val paragraphInfoList = multiParagraph.paragraphInfoList
        val lineParagraph = paragraphInfoList[
            if (PackedOffset.y(position) <= 0f) {
                0
            } else if (PackedOffset.y(position) >= multiParagraph.height) {
                paragraphInfoList.lastIndex
            } else {
                ParagraphLookup.findByY(paragraphInfoList, PackedOffset.y(position))
            }
        ]
        // An empty paragraph answers with the offset just before its start, never below 0, e.g.
        // startIndex 12 gives 11.
        if (lineParagraph.endIndex - lineParagraph.startIndex == 0) {
            return Math.max(0, lineParagraph.startIndex - 1)
        }
        val localPosition = OffsetPacking.pack(PackedOffset.x(position), PackedOffset.y(position) - lineParagraph.top)
        val layout = lineParagraph.paragraph.layout
        val localY = PackedOffset.y(localPosition).toInt()
        // The platform layout is queried with y shifted by topPadding.
        val lineForVertical = layout.layout.getLineForVertical(layout.topPadding + localY)
        val localX = PackedOffset.x(localPosition)
        return layout.layout.getOffsetForHorizontal(lineForVertical, localX) + lineParagraph.startIndex
    }


    fun getLineEnd(lineIndex: Int): Int {
        multiParagraph.requireLineIndexInRange(lineIndex)
        val paragraphInfoList = multiParagraph.paragraphInfoList
        val lineParagraph = paragraphInfoList[ParagraphLookup.findByLineIndex(lineIndex, paragraphInfoList)]
        val localLine = lineIndex - lineParagraph.startLineIndex
        val layout = lineParagraph.paragraph.layout.layout
        // An ellipsized line ends at the end of the text.
        return (if (layout.getEllipsisStart(localLine) == 0) layout.getLineEnd(localLine) else layout.text.length) +
                lineParagraph.startIndex
    }

    /**
     * Returns the line number on which the specified text offset appears.
     *
     * @param offset A character offset
     */
    fun getLineForOffset(offset: Int): Int {
        multiParagraph.requireIndexInRangeInclusiveEnd(offset)
        val length = multiParagraph.intrinsics.annotatedString.text.length
        val paragraphInfoList = multiParagraph.paragraphInfoList
        // The end-of-text offset has no following character, so it maps to the last paragraph.
        val lineParagraph = paragraphInfoList[if (offset == length) {
            paragraphInfoList.lastIndex
        } else {
            ParagraphLookup.findByIndex(offset, paragraphInfoList)
        }]
        val startIndex = lineParagraph.startIndex
        // Clamps the offset into the paragraph before making it local, e.g. offset 20 with range
        // 15..30 gives 5.
        val localIndex = offset.coerceIn(startIndex, lineParagraph.endIndex) - startIndex
        return lineParagraph.paragraph.layout.layout.getLineForOffset(localIndex) + lineParagraph.startLineIndex
    }

    /**
     * Returns the line number which specified vertical position is on.
     *
     * @param vertical a vertical position in the text.
     */
    fun getLineForVertical(vertical: Float): Int {
        val paragraphInfoList = multiParagraph.paragraphInfoList
        val lineParagraph = paragraphInfoList[
            if (vertical <= 0f) {
                0
            } else if (vertical >= multiParagraph.height) {
                paragraphInfoList.lastIndex
            } else {
                ParagraphLookup.findByY(paragraphInfoList, vertical)
            }
        ]
        if (lineParagraph.endIndex - lineParagraph.startIndex == 0) {
            return lineParagraph.startLineIndex
        }
        val localVertical = vertical - lineParagraph.top
        val layout = lineParagraph.paragraph.layout
        // The local position is truncated to an integer pixel before the line lookup.
        return layout.layout.getLineForVertical(layout.topPadding + localVertical.toInt()) + lineParagraph.startLineIndex
    }


    fun getLineStart(lineIndex: Int): Int {
        multiParagraph.requireLineIndexInRange(lineIndex)
        val paragraphInfoList = multiParagraph.paragraphInfoList
        val lineParagraph = paragraphInfoList[ParagraphLookup.findByLineIndex(lineIndex, paragraphInfoList)]
        val localLine = lineIndex - lineParagraph.startLineIndex
        return lineParagraph.paragraph.layout.layout.getLineStart(localLine) + lineParagraph.startIndex
    }

    /**
     * Hashes the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = layoutInput.hashCode()
        result = 31 * result + multiParagraph.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + firstBaseline.hashCode()
        result = 31 * result + lastBaseline.hashCode()
        result = 31 * result + placeholderRects.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextLayoutResult(" +
                "layoutInput=$layoutInput, " +
                "multiParagraph=$multiParagraph, " +
                "size=${PackedSize.asString(size)}, " +
                "firstBaseline=$firstBaseline, " +
                "lastBaseline=$lastBaseline, " +
                "placeholderRects=$placeholderRects" +
                ")"
    }

    /**
     * Returns the paragraph direction of the line containing the given character offset.
     *
     * @param offset The character offset whose text direction is queried.
     */
    fun getCursorDirection(offset: Int): ResolvedTextDirection {
        multiParagraph.requireIndexInRangeInclusiveEnd(offset)
        val layoutLength = multiParagraph.intrinsics.annotatedString.text.length
        val paragraphInfoList = multiParagraph.paragraphInfoList
        // The end of the text belongs to the last paragraph.
        val paragraphInfo = paragraphInfoList[
            if (offset == layoutLength) {
                paragraphInfoList.lastIndex
            } else {
                ParagraphLookup.findByIndex(offset, paragraphInfoList)
            }
        ]

        val paragraphOffset = paragraphInfo.startIndex
        val localOffset = offset.coerceIn(paragraphOffset, paragraphInfo.endIndex) - paragraphOffset
        val layout = paragraphInfo.paragraph.layout.layout
        val line = layout.getLineForOffset(localOffset)
        // Any direction other than left-to-right is reported as Rtl.
        return if (layout.getParagraphDirection(line) == android.text.Layout.DIR_LEFT_TO_RIGHT) {
            ResolvedTextDirection.Ltr
        } else {
            ResolvedTextDirection.Rtl
        }
    }
}
