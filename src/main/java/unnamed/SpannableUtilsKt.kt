/*
 * Offers Fragment and FragmentManager helpers, plus SpannableString setters that turn Compose
 * colors and text sizes into Android spans. Every span here uses exclusive-exclusive flags, so
 * text inserted at either edge stays unstyled.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.math.roundToInt

fun Fragment.runIfAttached(block: () -> Unit) {
    // Both a host activity and the added state are required; otherwise block is skipped without
    // notice.
    if (activity != null && isAdded) {
        block()
    }
}

// Walks the fragments from the top down and descends into the first visible one.
fun FragmentManager.findTopVisibleFragment(): Fragment? =
    fragments.asReversed().firstNotNullOfOrNull { fragment ->
        if (fragment.isVisible) {
            // The recursion returns the deepest visible child, or this fragment when none of its
            // children is visible.
            fragment.childFragmentManager.findTopVisibleFragment() ?: fragment
        } else {
            null
        }
    }

fun SpannableString.setColorSpan(color: Color, start: Int, end: Int) {
    // Unspecified stands for no color, so no span is added.
    if (color != Color.Unspecified) {
        val colorSpan = ForegroundColorSpan(color.toArgb())
        setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun SpannableString.setSizeSpan(textSize: TextUnit, density: Density, start: Int, end: Int) {
    val unitType = textSize.type
    // Sp sizes become whole pixels: 14.sp at density 2 and font scale 1 gives 28 px. Em sizes
    // scale the surrounding text, so 1.5.em means 150%. Any other unit, such as Unspecified, adds
    // no span.
    when {
        unitType == TextUnitType.Sp -> {
            val textPx = with(density) { textSize.toPx() }
            setSpan(
                AbsoluteSizeSpan(textPx.roundToInt(), false),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        unitType == TextUnitType.Em -> {
            val relativeSize = textSize.value
            setSpan(
                RelativeSizeSpan(relativeSize),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

fun SpannableString.setSpan(span: Any, start: Int, end: Int) =
    setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
