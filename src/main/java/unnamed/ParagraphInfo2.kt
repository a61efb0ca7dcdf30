/*
 * Pairs a Compose ParagraphInfo with its character range, line range and top and bottom bounds.
 * toString is overridden so that it prints the name ParagraphInfo instead of ParagraphInfo2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.text.ParagraphInfo

internal data class ParagraphInfo2(
    val paragraph: ParagraphInfo,
    val startIndex: Int,
    val endIndex: Int,
    val startLineIndex: Int,
    val endLineIndex: Int,
    val top: Float,
    val bottom: Float
) {
    override fun toString(): String =
        "ParagraphInfo(paragraph=$paragraph, startIndex=$startIndex, endIndex=$endIndex, " +
            "startLineIndex=$startLineIndex, endLineIndex=$endLineIndex, top=$top, bottom=$bottom)"
}
