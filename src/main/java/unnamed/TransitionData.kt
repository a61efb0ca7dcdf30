/*
 * Holds optional fade, slide and size-change settings, with value equality over those three
 * fields.
 */
package unnamed

class TransitionData(
    val fade: fa2? = null,
    val slide: y66? = null,
    val changeSize: wj0? = null,
) {
    /**
     * Two instances with all fields null are equal and both hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransitionData) return false

        if (fade != other.fade) return false
        if (slide != other.slide) return false
        return changeSize == other.changeSize
    }

    override fun hashCode(): Int {
        // Hashes as (fade * 961 + slide * 31 + changeSize) * 31. For example, fade 1, no slide
        // and changeSize 2 give 29853.
        return ((fade?.hashCode() ?: 0) * 961 + (slide?.hashCode() ?: 0) * 31 + (changeSize?.hashCode() ?: 0)) * 31
    }

    /**
     * Prints a fixed scale=null entry after the three real fields.
     */
    override fun toString(): String = "TransitionData(fade=$fade, slide=$slide, changeSize=$changeSize, scale=null)"
}
