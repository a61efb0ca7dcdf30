/*
 * A composable function type that maps a nanosecond time and a fraction to a Long.
 */
package unnamed

import androidx.compose.runtime.Composable

internal fun interface SampleProvider {
    @Composable
    fun sampleValue(
        nowNs: Long,
        fraction: Float,
    ): Long
}
