/*
 * Pairs a background duration in milliseconds with a flag for showing a splash.
 */
package unnamed

data class ForegroundReturn(
    val backgroundDurationMs: Long,
    val requiresSplash: Boolean
)
