package unnamed

/**
 * Holds shared event channels as single instances.
 */
object EventChannels {
    /**
     * These are process-wide singletons, so every sender and collector shares the same channel
     * instances.
     */
    @JvmField
    val sessionEvents: EventChannel<SessionEvent> = EventChannel()

    @JvmField
    val resultEvents: EventChannel<EventResult<ResultPayload>> = EventChannel()
}
