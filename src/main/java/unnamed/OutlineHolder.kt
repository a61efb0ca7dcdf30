/*
 * Caches an android.graphics.Outline and a drawable path for a Shape laid out at a given size.
 * update records the shape, clipping, layout direction and density, and sets dirty when any of
 * them change. rebuildOutline recomputes the geometry only while dirty is set. drawInto and
 * getOutline call it first, so they always work from current geometry. The rebuild writes topLeft,
 * cachedSize, roundRadius and outlinePath, which drawInto then reads to choose a path, a rounded
 * rect or a plain rect. isInside hit-tests against the last built outline.
 */
package unnamed

import android.graphics.Outline
import android.os.Build
import kotlin.math.roundToInt

class OutlineHolder(var density: Density) {
    /**
     * update overwrites this alpha on every call.
     */
    val androidOutline = Outline().apply { alpha = 1f }

    /**
     * Set only by setPath. When it is non-null, drawInto draws this path instead of a rect or a
     * rounded rect.
     */
    var outlinePath: Path? = null
    var outline: Outline2? = null
    /**
     * Becomes false when setPath cannot place a non-convex path on the outline, and getOutline
     * then returns null.
     */
    var outlineValid: Boolean = true

    /**
     * Assigning size does not set dirty, so a new size is picked up only on a rebuild triggered by
     * another change.
     */
    var size: Size = Size.Zero
    var dirty: Boolean = false
    var shape: Shape = UnspecifiedSize
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    var topLeft: Offset = Offset.Zero
    var cachedSize: Size = size
    /**
     * True when the outline cannot clip by itself and clipping has to go through outlinePath.
     */
    var usesClipPath: Boolean = false

    /**
     * Set by update to true when clipping is requested or a positive radius is passed.
     */
    var clipEnabled: Boolean = false

    /**
     * drawInto caches its last rounded rect and path here and reuses them while the bounds and
     * radius stay the same.
     */
    var lastRoundRect: RoundRect? = null
    var lastPath: Path? = null
    /**
     * Non-zero only after a rebuild from a rounded outline whose corners are all equal.
     */
    var roundRadius: Float = 0f

    /**
     * Reused for rounded rects with unequal corners so that each rebuild does not allocate a new
     * path.
     */
    var cachedPath: Path2? = null

    /**
     * Draw the outline of the layer inside the provided [Canvas]
     */
    fun drawInto(canvas: Canvas) {
        // Refreshes the cached geometry before the branches below read topLeft, cachedSize and
        // roundRadius.
        rebuildOutline()
        outlinePath?.let { canvas.drawPath(it) } ?: run {
            if (roundRadius > 0f) {

                var path = lastPath
                val roundRect = lastRoundRect
                // The cache hits only when the stored rounded rect has equal corners and matches
                // the current bounds and radius exactly.
                if (path != null &&
                    roundRect != null &&
                    RoundRectUtils.isSimple(roundRect) &&
                    roundRect.left == topLeft.x &&
                    roundRect.top == topLeft.y &&
                    roundRect.right == topLeft.x + cachedSize.width &&
                    roundRect.bottom == topLeft.y + cachedSize.height &&
                    roundRect.topLeftCorner.x == roundRadius
                ) {
                    // Neither the bounds nor the radius changed, reuse the cached path
                    canvas.drawPath(path)
                } else {
                    // Otherwise rebuild the cached path for the new bounds and radius
                    val cornerRadius = CornerRadius(roundRadius, roundRadius)
                    val newRoundRect = RoundRect(
                        topLeft.x,
                        topLeft.y,
                        topLeft.x + cachedSize.width,
                        topLeft.y + cachedSize.height,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    )
                    // The existing path object is reset and refilled rather than replaced.
                    if (path == null) {
                        path = PathFactory.createPath()
                    } else {
                        path.reset()
                    }
                    path.addRoundRect(newRoundRect)
                    lastRoundRect = newRoundRect
                    lastPath = path
                    canvas.drawPath(path)
                }
            } else {
                canvas.drawRect(
                    topLeft.x,
                    topLeft.y,
                    topLeft.x + cachedSize.width,
                    topLeft.y + cachedSize.height,
                    1
                )
            }
        }
    }

    /**
     * Returns null when clipping is off or the shape's path could not be set on the outline.
     */
    fun getOutline(): Outline? {
        rebuildOutline()
        return if (clipEnabled && outlineValid) androidOutline else null
    }

    /* Test whether the given [position] is inside the outline of the shape this
     * [OutlineHolder] represents.
     * @param position the position being tested, in local coordinates.
     */
    fun isInside(position: Offset): Boolean {
        // With clipping off, every point counts as inside.
        if (!clipEnabled) return true
        // If no outline has been built yet, the point counts as inside.
        val outline = this.outline ?: return true
        val x = position.x
        val y = position.y
        return when (outline) {
            is Outline2.Rectangle -> {
                val rect = outline.rect
                // The test is half-open: for a rect from 0 to 100, x = 0 is inside and x = 100 is
                // outside.
                rect.left <= x && x < rect.right && rect.top <= y && y < rect.bottom
            }
            is Outline2.Generic -> isInPath(outline.path, x, y)
            is Outline2.Rounded -> {
                val rrect = outline.rrect
                // Points outside the bounding box are rejected before any corner math.
                if (x < rrect.left || x >= rrect.right || y < rrect.top || y >= rrect.bottom) {
                    false
                } else if (
                    rrect.topLeftCorner.x + rrect.topRightCorner.x <= rrect.width() &&
                    rrect.bottomLeftCorner.x + rrect.bottomRightCorner.x <= rrect.width() &&
                    rrect.topLeftCorner.y + rrect.bottomLeftCorner.y <= rrect.height() &&
                    rrect.topRightCorner.y + rrect.bottomRightCorner.y <= rrect.height()
                ) {
                    // Corner centers; only points inside a corner square need the radius check
                    val topLeftX = rrect.left + rrect.topLeftCorner.x
                    val topLeftY = rrect.top + rrect.topLeftCorner.y
                    val topRightX = rrect.right - rrect.topRightCorner.x
                    val topRightY = rrect.top + rrect.topRightCorner.y
                    val bottomRightX = rrect.right - rrect.bottomRightCorner.x
                    val bottomRightY = rrect.bottom - rrect.bottomRightCorner.y
                    val bottomLeftY = rrect.bottom - rrect.bottomLeftCorner.y
                    val bottomLeftX = rrect.left + rrect.bottomLeftCorner.x
                    // Example: a 100x100 rect at the origin with radius 20 gives a top-left corner
                    // center at (20,20). Point (5,5) lies in that corner square, so isInCorner
                    // decides. Point (50,5) falls to else and is inside.
                    when {
                        x < topLeftX && y < topLeftY ->
                            isInCorner(x, y, rrect.topLeftCorner, topLeftX, topLeftY)
                        x < bottomLeftX && y > bottomLeftY ->
                            isInCorner(x, y, rrect.bottomLeftCorner, bottomLeftX, bottomLeftY)
                        x > topRightX && y < topRightY ->
                            isInCorner(x, y, rrect.topRightCorner, topRightX, topRightY)
                        x > bottomRightX && y > bottomRightY ->
                            isInCorner(x, y, rrect.bottomRightCorner, bottomRightX, bottomRightY)
                        else -> true
                    }
                } else {
                    // Radii that overlap along an edge break the corner-square shortcut, so the
                    // rounded rect is built as a path and tested with isInPath.
                    val path = PathFactory.createPath()
                    path.addRoundRect(rrect)
                    isInPath(path, x, y)
                }
            }
        }
    }

    /**
     * Alpha takes effect at once without a rebuild. The other inputs set dirty for the next
     * rebuildOutline. The return value reports only a shape change.
     */
    fun update(
        shape: Shape,
        alpha: Float,
        clipEnabled: Boolean,
        roundRadius: Float,
        layoutDirection: LayoutDirection,
        density: Density
    ): Boolean {
        androidOutline.alpha = alpha
        val shapeChanged = this.shape != shape
        if (shapeChanged) {
            this.shape = shape
            dirty = true
        }
        // The roundRadius argument only decides clipping here. The field of the same name is set
        // in rebuildOutline.
        val clip = clipEnabled || roundRadius > 0.0f
        if (this.clipEnabled != clip) {
            this.clipEnabled = clip
            dirty = true
        }
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
            dirty = true
        }
        if (this.density != density) {
            this.density = density
            dirty = true
        }
        return shapeChanged
    }

    fun rebuildOutline() {
        if (dirty) {
            // Resets the derived fields so that a path or radius from a previous shape cannot
            // survive the rebuild.
            topLeft = Offset.Zero
            cachedSize = size
            roundRadius = 0f
            outlinePath = null
            dirty = false
            usesClipPath = false
            // Clipping turned off, or a zero or negative width or height, leaves the Android
            // outline empty.
            if (clipEnabled && size.width > 0.0f && size.height > 0.0f) {
                outlineValid = true
                val outline = shape.createOutline(size, layoutDirection, density)
                this.outline = outline
                when (outline) {
                    is Outline2.Rectangle -> {
                        topLeft = Offset(outline.rect.left, outline.rect.top)
                        cachedSize = Size(outline.rect.width(), outline.rect.height())
                        // Outline.setRect takes ints, so the float bounds are rounded, for example
                        // 10.6 to 11.
                        androidOutline.setRect(
                            outline.rect.left.roundToInt(),
                            outline.rect.top.roundToInt(),
                            outline.rect.right.roundToInt(),
                            outline.rect.bottom.roundToInt()
                        )
                    }
                    is Outline2.Rounded -> {
                        val roundRect = outline.rrect
                        // The top-left x radius stands for all corners, which is valid only when
                        // isSimple confirms that the corners are equal.
                        val cornerRadius = roundRect.topLeftCorner.x
                        topLeft = Offset(roundRect.left, roundRect.top)
                        cachedSize = Size(roundRect.width(), roundRect.height())
                        if (RoundRectUtils.isSimple(roundRect)) {
                            androidOutline.setRoundRect(
                                roundRect.left.roundToInt(),
                                roundRect.top.roundToInt(),
                                roundRect.right.roundToInt(),
                                roundRect.bottom.roundToInt(),
                                cornerRadius
                            )
                            // A non-zero roundRadius makes drawInto draw a rounded rect instead of
                            // a plain rect.
                            roundRadius = cornerRadius
                        } else {
                            val path = cachedPath ?: PathFactory.createPath().also { cachedPath = it }
                            path.reset()
                            path.addRoundRect(roundRect)
                            setPath(path)
                        }
                    }
                    is Outline2.Generic -> setPath(outline.path)
                }
            } else {
                androidOutline.setEmpty()
            }
        }
    }

    /**
     * Updates the android [Outline] with the provided [Path].
     */
    fun setPath(path: Path?) {
        // On API 28 and below, a non-convex path empties the outline and falls back to clipping by
        // path, and the path is still stored as outlinePath. A null path throws at !! on those
        // versions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !path!!.isConvex) {
            // Only convex paths can be set on the outline at this API level
            outlineValid = false
            androidOutline.setEmpty()
            usesClipPath = true
        } else if (path is Path2) {
            androidOutline.setConvexPath(path.androidPath)
            // canClip reports whether the outline itself can clip. If it cannot, clipping goes
            // through the path.
            usesClipPath = !androidOutline.canClip()
        } else {
            Logger2.warn("Unable to obtain android.graphics.Path")
            // The early return leaves outlinePath as it was.
            return
        }
        outlinePath = path
    }
}
