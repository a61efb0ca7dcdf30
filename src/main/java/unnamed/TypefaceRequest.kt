package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Equality and hashing cover all five fields, so two requests match only when every field matches.
 */
class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false
        return fontFamily == other.fontFamily &&
            fontWeight == other.fontWeight &&
            fontStyle == other.fontStyle &&
            fontSynthesis == other.fontSynthesis && resourceLoaderCacheKey == other.resourceLoaderCacheKey
    }

    override fun hashCode(): Int {
        // fontFamily and resourceLoaderCacheKey may be null; hashCode() on null gives 0, so null
        // fields hash without throwing.
        var result = fontFamily.hashCode()
        result = 31 * result + fontWeight.hashCode()
        // fontStyle and fontSynthesis are raw ints and are mixed in directly.
        result = 31 * result + fontStyle
        result =
            31 * result + fontSynthesis
        result = 31 * result + resourceLoaderCacheKey.hashCode()
        return result
    }

    // fontStyle and fontSynthesis hold raw int codes
    override fun toString(): String =
        "TypefaceRequest(" +
            "fontFamily=$fontFamily, " +
            "fontWeight=$fontWeight, " +
            "fontStyle=${
                when (fontStyle) {
                    0 -> "Normal"
                    1 -> "Italic"
                    else -> "Invalid"
                }
            }, " +
            "fontSynthesis=${
                when (fontSynthesis) {
                    0 -> "None"
                    1 -> "All"
                    2 -> "Weight"
                    3 -> "Style"
                    else -> "Invalid"
                }
            }, " +
            "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
            ")"
}
