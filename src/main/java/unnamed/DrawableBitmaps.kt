package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

object DrawableBitmaps {
    /**
     * Converts a [Drawable] to a [Bitmap]. If passed a [BitmapDrawable] whose bitmap already has the
     * requested config and size, that bitmap is returned without processing it.
     *
     * @param config Desired bitmap config; `null` and [Bitmap.Config.HARDWARE] are replaced by [Bitmap.Config.ARGB_8888]
     * @param dimension The requested size, or [ImageSize.ORIGINAL] to use the drawable size (width/height)
     * @param density The scale mode used to fit the drawable into [dimension]
     * @param inSampling If `true`, a bitmap with a matching config is returned whatever its size
     *
     * @return The created [Bitmap] image
     */
    @JvmStatic
    fun Drawable.toBitmap(
        config: Bitmap.Config?,
        dimension: ImageSize,
        density: ScaleMode,
        inSampling: Boolean
    ): Bitmap {

        if (this is BitmapDrawable) {
            val bitmap = this.bitmap
            // Hardware bitmaps cannot be drawn into through a Canvas, so ARGB_8888 replaces
            // HARDWARE or null here and when creating the bitmap below.
            if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
                if (inSampling) {
                    return bitmap
                }
                val multiplier = ScaleCalculator.compute(
                    bitmap.width,
                    bitmap.height,
                    if (dimension == ImageSize.ORIGINAL) bitmap.width else ImageUtils.resolveDimension(
                        dimension.width,
                        density
                    ),
                    if (dimension == ImageSize.ORIGINAL) bitmap.height else ImageUtils.resolveDimension(
                        dimension.height,
                        density
                    ),
                    density
                )
                // Only an exact 1.0 scale returns the drawable's own bitmap instead of a new one.
                if (multiplier == 1.0) {
                    return bitmap
                }
            }
        }

        val mutable = mutate()
        val supportedConfigs = ImageUtils.supportedConfigs
        val drawableImageWidth =
            (mutable as? BitmapDrawable)?.bitmap?.width ?: mutable.intrinsicWidth
        // Drawables without an intrinsic size report -1; 512 pixels is used for each missing side.
        val drawableImageWidthInPx = if (drawableImageWidth > 0) drawableImageWidth else 512
        val drawableImageHeight =
            (mutable as? BitmapDrawable)?.bitmap?.height ?: mutable.intrinsicHeight
        val drawableImageHeightInPx = if (drawableImageHeight > 0) drawableImageHeight else 512
        val newWidth =
            if (dimension == ImageSize.ORIGINAL) drawableImageWidthInPx else ImageUtils.resolveDimension(
                dimension.width,
                density
            )
        val newHeight =
            if (dimension == ImageSize.ORIGINAL) drawableImageHeightInPx else ImageUtils.resolveDimension(
                dimension.height,
                density
            )

        val scaleAux = ScaleCalculator.compute(
            drawableImageWidthInPx,
            drawableImageHeightInPx,
            newWidth,
            newHeight,
            density
        )
        // For example a 100x50 drawable at scale 2.0 gives a 200x100 bitmap.
        val scaledW = (drawableImageWidthInPx * scaleAux).roundToInt()
        val scaledH = (scaleAux * drawableImageHeightInPx).roundToInt()
        val createdBitmap = Bitmap.createBitmap(
            scaledW,
            scaledH,
            if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
        )
        // The original bounds are saved so they can be put back after drawing into the new bitmap.
        val oBounds = mutable.bounds
        val loc = oBounds.top
        val loc1 = oBounds.bottom
        val loc3 = oBounds.right
        val loc2 = oBounds.left
        // Bounds matching the bitmap size make the drawable fill the whole canvas.
        mutable.setBounds(0, 0, scaledW, scaledH)
        mutable.draw(Canvas(createdBitmap))
        mutable.setBounds(loc2, loc, loc3, loc1)
        return createdBitmap
    }
}
