package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * Represents a point in a pointer trajectory on screen.
 */
class HistoricalChange internal constructor(
    /**
     * The uptime in milliseconds for this historical record.
     */
    val uptimeMillis: Long,

    /**
     * The location of this change.
     */
    val position: Offset
) {
    /**
     * Plain class, not a data class, so two records with the same values are still not equal.
     */
    override fun toString(): String {
        return "HistoricalChange(" +
                "uptimeMillis=$uptimeMillis, " +
                "position=$position)"
    }
}
