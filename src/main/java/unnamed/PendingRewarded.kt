package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * A rewarded show in progress: PENDING until the ad is displayed, FINISHED once it is over.
 * [action] (the caller's close callback) runs once, for whoever moves the state to FINISHED.
 */
class PendingRewarded(@JvmField val action: () -> Unit) {
    enum class State { PENDING, DISPLAYED, FINISHED }

    @JvmField val state = AtomicReference(State.PENDING)
}
