package unnamed

/** A row of the analytics queue with its decoded event. */
data class QueuedEvent(
    val localId: Long,
    val batchId: String?,
    val eventIndex: Int?,
    val serializedEvent: String,
    val attemptCount: Int,
    val event: SelfHostedStoredEvent,
)
