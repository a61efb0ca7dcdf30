/*
 * Sets a painter's stroke width and then calls updatePath on it.
 */
package unnamed

object PropertyUpdater : (PathTrimPainter, Float) -> Unit {
    override operator fun invoke(p: PathTrimPainter, v: Float) {
        p.strokeWidth = v
        p.updatePath()
    }
}
