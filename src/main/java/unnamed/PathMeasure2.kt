/*
 * Contract to set a Path, read its length and copy distance ranges into another path.
 */
package unnamed

interface PathMeasure2 {
    fun setPath(path: Path?)

    fun getSegment(startDistance: Float, stopDistance: Float, destination: Path): Boolean

    fun getLength(): Float
}
