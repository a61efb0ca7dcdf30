/*
 * Immutable pair of a data-ready flag and producer state text, compared by value.
 */
package unnamed

data class ScanLifecycleSnapshot(
    val dataReady: Boolean,
    val producerState: String,
)
