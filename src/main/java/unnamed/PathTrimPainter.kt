/*
 * Draws a vector path with an optional fill and stroke, trimmed to a fractional range of its
 * length. When pathDirty is set, draw rebuilds renderPath from pathNodes; when either pathDirty or
 * fillDirty is set, it recomputes the trimmed copy held in pathMeasure; then it clears both flags.
 * The fill and the stroke both draw pathMeasure, never renderPath. The Stroke object is cached in
 * trimmedPath and is rebuilt only when paintDirty is set or no Stroke exists yet.
 */
package unnamed

import android.graphics.PathMeasure

internal class PathTrimPainter : VectorNode() {
    var pathNodes: List<PathNode> = emptyList()

    val renderPath = Path()
    val pathMeasure = Path()
    val pathBuilder = PathParser()
    /**
     * Created only on the first trimmed update, with no locking, so all access must stay on one
     * thread.
     */
    val colorFilter = lazy(LazyThreadSafetyMode.NONE) { AndroidPathMeasure(PathMeasure()) }

    var fillBrush: Brush? = null

    var strokeBrush: Brush? = null

    var alpha = 1f

    var strokeAlpha = 1f

    var strokeWidth = 0f

    var strokeCap = 0

    var strokeJoin = 0

    var strokeMiter = 4f

    var trimStart = 0f

    var trimEnd = 1f

    var trimOffset = 0f

    var pathDirty = true
    var paintDirty = true
    var fillDirty = true

    var trimmedPath: Stroke? = null

    override fun DrawScope.draw() {
        if (pathDirty) {
            pathBuilder.nodes.clear()
            renderPath.reset()
            pathBuilder.nodes.addAll(pathNodes)
            pathBuilder.toPath(renderPath)
            updatePath()
        } else if (fillDirty) {
            updatePath()
        }
        pathDirty = false
        fillDirty = false

        fillBrush?.let { fillBrush ->
            drawPath(pathMeasure, fillBrush, alpha)
        }
        strokeBrush?.let { strokeBrush ->
            var path = trimmedPath
            // The stroke style is rebuilt only after a paint change or on the first stroke.
            if (paintDirty || path == null) {
                path = Stroke(strokeCap, strokeJoin, strokeWidth, strokeMiter)
                trimmedPath = path
                paintDirty = false
            }
            drawPath(
                pathMeasure,
                strokeBrush,
                strokeAlpha,
                path,
            )
        }
    }

    fun updatePath() {
        pathMeasure.reset()
        // The full range copies renderPath directly and skips measuring it.
        if (trimStart == 0f && trimEnd == 1f) {
            val offset = Offset.Zero
            pathMeasure.internalPath.addPath(renderPath.internalPath, offset.x, offset.y)
        } else {
            colorFilter.value.setPath(renderPath)
            val measureLength = colorFilter.value.length
            // Offsets wrap with % 1. For example, trimStart 0.5, trimEnd 0.9 and trimOffset 0.3
            // give start 0.8L and end 0.2L, where L is the path length. Since start > end, two
            // segments are appended: 0.8L..L, then 0..0.2L.
            var start = (trimStart + trimOffset) % 1f * measureLength
            var end = (trimEnd + trimOffset) % 1f * measureLength
            if (start > end) {
                colorFilter.value.getSegment(start, measureLength, pathMeasure)
                colorFilter.value.getSegment(0f, end, pathMeasure)
            } else {
                colorFilter.value.getSegment(start, end, pathMeasure)
            }
        }
    }

    override fun toString(): String {
        return renderPath.toString()
    }
}
