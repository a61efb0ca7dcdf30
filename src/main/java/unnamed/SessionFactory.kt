package unnamed

/**
 * Creates a [Session] for the given config.
 */
internal fun interface SessionFactory {
    /**
     * options may be null; config alone must be enough to build a Session.
     */
    fun create(config: SessionConfig, options: SessionOptions?): Session
}
