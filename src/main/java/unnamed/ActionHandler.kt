package unnamed

/** Totals of the cleans of one system-files screen: entries removed and bytes freed. */
class ActionHandler {
    var deletedCount: Long = 0L
    var freedBytes: Long = 0L
}
