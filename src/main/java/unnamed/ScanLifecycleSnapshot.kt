package unnamed

/**
 * A data class, so snapshots compare by value across both fields.
 */
internal data class ScanLifecycleSnapshot(
    val dataReady: Boolean,
    val producerState: String,
)
