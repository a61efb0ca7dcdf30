/*
 * Holds one shared Paint with flags ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, so every change to it
 * affects all users.
 */
package unnamed

import android.graphics.Paint

internal object PaintDefaults {
    val defaultPaint: Paint = Paint(3)
}
