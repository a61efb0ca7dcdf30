/*
 * Value type for one rotary input event, holding the vertical and horizontal scroll distances in
 * pixels and the event's uptime.
 */
package unnamed

class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long,
) : InputEvent {
    override fun equals(other: Any?): Boolean {
        return other is RotaryScrollEvent && this.verticalScrollPixels == other.verticalScrollPixels && this.horizontalScrollPixels == other.horizontalScrollPixels && this.uptimeMillis == other.uptimeMillis
    }

    /**
     * Combines the three fields in declaration order with the multiplier 31. These are the same
     * fields equals compares, so equal events get equal hashes.
     */
    override fun hashCode(): Int {
        var result: Int = verticalScrollPixels.hashCode()
        result = result * (31) + horizontalScrollPixels.hashCode()
        result = result * (31) + uptimeMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=" + verticalScrollPixels + ",horizontalScrollPixels=" + horizontalScrollPixels + ",uptimeMillis=" + uptimeMillis + ')'
    }
}
