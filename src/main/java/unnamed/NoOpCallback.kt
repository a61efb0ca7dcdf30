package unnamed

/** A [DbStatement] that does nothing. */
class NoOpCallback : DbStatement
