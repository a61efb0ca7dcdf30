package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Draws the activity's window at 1080×1920 as the screen shows it (Robolectric's native graphics). */
fun drawWindow(activity: Activity): Bitmap {
    val root = activity.window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    return Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
}

/** The shown labels under [root] that have text. */
fun shownLabels(root: View): List<TextView> = when {
    !root.isShown -> emptyList()
    root is TextView -> if (root.text.isNullOrBlank() || root.width == 0) emptyList() else listOf(root)
    root is ViewGroup -> (0 until root.childCount).flatMap { shownLabels(root.getChildAt(it)) }
    else -> emptyList()
}

private fun luminance(color: Int): Double {
    fun channel(c: Int) = (c / 255.0).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
    return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color)) + 0.0722 * channel(Color.blue(color))
}

/** WCAG's contrast ratio of two opaque colours (1 to 21). */
fun contrast(a: Int, b: Int): Double {
    val (l1, l2) = luminance(a) to luminance(b)
    return (maxOf(l1, l2) + 0.05) / (minOf(l1, l2) + 0.05)
}

/**
 * Each shown label under [root] whose text colour stands out from what is drawn behind it (the commonest
 * colour of its box in [screen]) by a contrast under [least], as "id 'text' ratio".
 */
fun unreadableLabels(screen: Bitmap, root: View, least: Double = 3.0): List<String> = shownLabels(root).mapNotNull { label ->
    val at = IntArray(2).also { label.getLocationInWindow(it) }
    val x0 = at[0].coerceIn(0, screen.width - 1); val y0 = at[1].coerceIn(0, screen.height - 1)
    val x1 = (at[0] + label.width).coerceIn(x0 + 1, screen.width); val y1 = (at[1] + label.height).coerceIn(y0 + 1, screen.height)
    val counts = HashMap<Int, Int>()
    for (y in y0 until y1) for (x in x0 until x1) counts.merge(screen.getPixel(x, y), 1, Int::plus)
    val background = counts.maxByOrNull { it.value }!!.key
    val text = label.currentTextColor
    val alpha = Color.alpha(text) / 255.0
    val shown = Color.rgb(
        (Color.red(text) * alpha + Color.red(background) * (1 - alpha)).toInt(),
        (Color.green(text) * alpha + Color.green(background) * (1 - alpha)).toInt(),
        (Color.blue(text) * alpha + Color.blue(background) * (1 - alpha)).toInt()
    )
    val ratio = contrast(shown, background)
    if (ratio >= least) null else {
        val id = if (label.id == View.NO_ID) "?" else label.resources.getResourceEntryName(label.id)
        "$id '${label.text.toString().take(30)}' %.2f (text #%06X on #%06X)".format(ratio, shown and 0xFFFFFF, background and 0xFFFFFF)
    }
}

/** Asserts that every shown label under [root] (the whole window unless given) reads on what is drawn behind it. */
fun assertLegible(activity: Activity, root: View = activity.window.decorView) =
    org.junit.Assert.assertEquals(emptyList<String>(), unreadableLabels(drawWindow(activity), root))
