package unnamed

import androidx.compose.ui.text.ParagraphIntrinsics

/**
 * Carries [ParagraphIntrinsics] together with the text range [startIndex]..[endIndex] it belongs
 * to.
 *
 * @property intrinsics The [ParagraphIntrinsics] of the text
 * @property startIndex The start index of the text range
 * @property endIndex The end index of the text range
 */
data class ParagraphIntrinsicInfo(
    val intrinsics: ParagraphIntrinsics,
    val startIndex: Int,
    val endIndex: Int
)
