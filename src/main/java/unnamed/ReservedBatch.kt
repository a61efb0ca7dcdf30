package unnamed

/** Events marked in flight under one batch id, with the request body built from them. */
class ReservedBatch(
    val batchId: String,
    val body: String,
    val events: List<QueuedEvent>,
)
