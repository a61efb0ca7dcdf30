package unnamed

/**
 * Abstract representation for a path builder
 */
interface PathBuilder {
	fun addPath(pathData: PathData)

	val isEmpty: Boolean

	/**
	 * Resets the path builder to its initial state.
	 */
	fun reset()

	fun close()

	fun moveTo(x: Float, y: Float)

	fun lineTo(x: Float, y: Float)

	fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float)

	fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)

	/**
	 * Relative variants take offsets from the current point instead of absolute coordinates.
	 */
	fun relativeMoveTo(dx: Float, dy: Float)

	fun relativeLineTo(dx: Float, dy: Float)

	fun relativeQuadTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float)

	fun relativeCubicTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float)
}
