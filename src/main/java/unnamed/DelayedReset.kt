package unnamed

/**
 * Posted 10 s after a rewarded show starts: if the ad never displayed, the request is finished,
 * the prepared flag cleared and the caller's close callback run, so the screen is not left waiting.
 */
class DelayedReset(
    private val waterfall: MediationWaterfall,
    private val pending: PendingRewarded,
) : Runnable {
    override fun run() {
        if (!pending.state.compareAndSet(PendingRewarded.State.PENDING, PendingRewarded.State.FINISHED)) return
        if (waterfall.pendingRewarded === pending) waterfall.pendingRewarded = null
        if (!waterfall.isShowing.value) waterfall.isPreparedToShow.value = false
        pending.action()
    }
}
