package unnamed

/**
 * One screen session of a BaseFragment: its phases (started, view_recreated, view_destroyed,
 * resumed, post_action_requested, owner_ended) go to analytics with the screen's last snapshot.
 */
class ProgressSessionTracker(
    val sessionId: String,
    val screenName: String,
    val clock: () -> Long,
    val entrySource: () -> String?
) {
    val startedAt = clock()
    var viewCreateCount = 0
    var isInterrupted = false
    var isFinished = false
    var isEnded = false
    var snapshot: ScanLifecycleSnapshot? = null

    /**
     * Keeps the latest snapshot; a snapshot whose data is ready finishes the session.
     */
    fun update(screen: ScanLifecycleSnapshot) {
        snapshot = screen
        if (screen.dataReady) {
            isFinished = true
            isInterrupted = false
        }
    }

    fun record(phase: String, screen: ScanLifecycleSnapshot, detail: String) {
        val params = LinkedHashMap<String, Any?>()
        params["session_id"] = sessionId
        params["screen"] = screenName
        params["phase"] = phase
        params["data_ready"] = screen.dataReady
        params["producer_state"] = screen.producerState
        params["elapsed_ms"] = clock() - startedAt
        if (detail.isNotEmpty()) params["detail"] = detail
        entrySource()?.let { params["entry_source"] = it }
        Analytics.getInstance().logEvent("screen_session", params)
    }
}
