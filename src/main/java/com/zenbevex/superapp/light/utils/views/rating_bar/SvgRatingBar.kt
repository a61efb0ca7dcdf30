/*
 * Rebuilds a RatingBar's progress drawable so that each star image is painted through a repeating
 * bitmap shader inside a rounded-rectangle shape. At construction it walks the theme's drawable
 * tree. Wrappers get their inner drawable replaced in place, layers are rebuilt with their ids
 * kept, vectors are rasterized to padded bitmaps, and bitmaps become ShapeDrawables. On the
 * progress and secondaryProgress layers those shapes are wrapped in a horizontal ClipDrawable. The
 * first bitmap met is cached so onMeasure can size the width as one bitmap per star.
 */
package com.zenbevex.superapp.light.utils.views.rating_bar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import unnamed.DrawableWrapper

class SvgRatingBar(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatRatingBar(context, attrs, android.R.attr.ratingBarStyle) {
    /**
     * Holds the first bitmap seen during wrapping. Later bitmaps never replace it.
     */
    private var cachedBitmap: Bitmap? = null

    /**
     * Eight outer radii of 5 px, an x and y pair for each corner, with no inset and no inner
     * shape.
     */
    private val roundRectShape: RoundRectShape =
        RoundRectShape(
            floatArrayOf(
                5f,
                5f,
                5f,
                5f,
                5f,
                5f,
                5f,
                5f,
            ),
            null,
            null,
        )

    init {
        val drawable: Drawable = getProgressDrawable()
        // The cast holds when the theme's drawable goes through the LayerDrawable branch. A
        // wrapper or unhandled drawable comes back as itself and fails the cast.
        progressDrawable = wrapWithShape(drawable, false) as LayerDrawable
    }

    /**
     * defaultProgress is decided afresh for each child of a LayerDrawable. Wrapper and vector
     * branches pass it down unchanged, and only the bitmap branch uses it to choose clipping.
     */
    private fun wrapWithShape(
        drawable: Drawable,
        defaultProgress: Boolean,
    ): Drawable =
        when (drawable) {
            is DrawableWrapper -> {
                // A wrapper is modified in place and returned. One with no inner drawable is
                // returned untouched.
                val currentDrawable = drawable.drawable
                if (currentDrawable != null) {
                    (drawable as DrawableWrapper).drawable =
                        wrapWithShape(
                            currentDrawable,
                            defaultProgress,
                        )
                    drawable
                } else {
                    drawable
                }
            }

            is LayerDrawable -> {
                val numberOfLayers = drawable.getNumberOfLayers()
                val layerDrawables =
                    Array(numberOfLayers) { i ->
                        val id = drawable.getId(i)
                        wrapWithShape(
                            drawable.getDrawable(i),
                            id == android.R.id.progress || id == android.R.id.secondaryProgress,
                        )
                    }

                LayerDrawable(layerDrawables).apply {
                    for (i in 0 until numberOfLayers) {
                        // Ids are copied by index so the progress, secondaryProgress and
                        // background layers can still be found by id in the new LayerDrawable.
                        setId(i, drawable.getId(i))
                    }
                }
            }

            is BitmapDrawable -> {
                val bitmap = drawable.bitmap

                if (cachedBitmap == null) {
                    cachedBitmap = bitmap
                }

                // REPEAT tiles the star image across the width. CLAMP stretches its edge row below
                // one image's height.
                val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)

                ShapeDrawable(roundRectShape).apply {
                    paint.shader = shader
                    // The source's colour filter is carried over so any tint still applies to the
                    // shader-painted shape.
                    paint.colorFilter = drawable.paint.colorFilter
                }.run {
                    // Only progress layers are clipped to fill with the level. The background
                    // keeps its full row of stars.
                    if (defaultProgress) ClipDrawable(this, Gravity.START, ClipDrawable.HORIZONTAL) else this
                }
            }

            is VectorDrawable -> {
                wrapWithShape(
                    toBitmapDrawable(drawable),
                    defaultProgress,
                )
            }

            is VectorDrawableCompat -> {
                wrapWithShape(
                    toBitmapDrawable(drawable),
                    defaultProgress,
                )
            }

            else -> {
                drawable
            }
        }

    private fun toBitmapDrawable(drawable: Drawable): BitmapDrawable {
        // The bitmap is 30 px larger in each dimension. The drawable is inset 15 px on the left
        // and right, starts 30 px down, and reaches the bottom edge. For example, a 24x24 vector
        // gives a 54x54 bitmap with the image in the box from (15,30) to (39,54), still at 24x24.
        val bitmap: Bitmap =
            Bitmap.createBitmap(
                drawable.intrinsicWidth + 30,
                drawable.intrinsicHeight + 30,
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(bitmap)
        val left = 15
        val top = 30

        drawable.run {
            setBounds(left, top, canvas.width - left, canvas.height)
            draw(canvas)
        }

        // Building the drawable from the view's resources gives it the screen's density.
        return BitmapDrawable(resources, bitmap)
    }

    @Synchronized
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width becomes the cached bitmap's width times the star count, resolved against the width
        // spec, while height keeps what super measured. For example, a 54 px bitmap with 5 stars
        // asks for 270 px, which an AT_MOST limit of 200 reduces to 200 and flags as too small.
        // Without a cached bitmap, the normal measurement stands.
        cachedBitmap?.let { bitmap ->
            setMeasuredDimension(
                View.resolveSizeAndState(bitmap.width * getNumStars(), widthMeasureSpec, 0),
                measuredHeight,
            )
        }
    }

    /** A full five-star rating pulses the stars once. */
    fun highlightFullRating() {
        // Scales up to 110% over 150 ms, then the end action scales back to 100% over another 150
        // ms. Nothing here reads the rating or the star count.
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(150L)
        }
    }
}
