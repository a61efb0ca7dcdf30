package unnamed

/** A [Delegate] that does nothing. */
class NoOpListener : Delegate
