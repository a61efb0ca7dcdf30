/*
 * Zero-argument function that returns a new PathTrimPainter on every call.
 */
package unnamed

object NewInstanceSupplier : Lambda<PathTrimPainter>(0), () -> PathTrimPainter {
    override fun invoke(): PathTrimPainter = PathTrimPainter()
}
