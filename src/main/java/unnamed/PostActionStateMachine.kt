package unnamed

import android.os.SystemClock

enum class PostActionStatus { WAITING_FOR_AD, READY_TO_CONTINUE, DONE }

/**
 * The action a screen asked to run after a fullscreen ad ([label]), and how far the ad got:
 * whether the ad's launch callback fired and whether the user came back from the fullscreen ad.
 */
data class PostActionState(
    @JvmField val label: String,
    @JvmField val status: PostActionStatus,
    @JvmField val createdAt: Long,
    @JvmField val updatedAt: Long,
    @JvmField val launchCallbackFired: Boolean = false,
    @JvmField val fullscreenReturned: Boolean = false,
    @JvmField val handled: Boolean = false,
    @JvmField val dismissed: Boolean = false,
)

/**
 * Holds the one pending post-ad action. Transitions run under the machine's lock, and each
 * resolution (or a resolve attempt on an action already gone) is reported to analytics.
 */
class PostActionStateMachine(@JvmField val clock: () -> Long = { SystemClock.elapsedRealtime() }) {
    @JvmField val events = Events()
    private var current: PostActionState? = null

    class Events {
        fun report(state: PostActionState?, kind: String, reason: String) {
            Analytics.getInstance().logEvent(
                "post_action_$kind",
                mapOf("label" to (state?.label ?: "none"), "status" to (state?.status?.name ?: "none"), "reason" to reason)
            )
        }
    }

    @Synchronized
    fun currentPending(): PostActionState? = current

    /** Starts waiting for the ad in front of [label]'s action, replacing any earlier one. */
    @Synchronized
    fun begin(label: String): PostActionState {
        val now = clock()
        return PostActionState(label, PostActionStatus.WAITING_FOR_AD, now, now).also { current = it }
    }

    @Synchronized
    fun update(label: String, change: (PostActionState) -> PostActionState) {
        val state = current ?: return
        if (state.label == label) current = change(state)
    }

    /**
     * Applies [transition] to [label]'s pending action; true when it moved. When the action is no
     * longer pending, [goneReason] is reported and nothing changes.
     */
    @Synchronized
    fun tryResolve(label: String, goneReason: String, transition: (PostActionState, Long) -> PostActionState?): Boolean {
        val state = current
        if (state == null || state.label != label) {
            events.report(state, "resolve_skipped", goneReason)
            return false
        }
        val next = transition(state, clock()) ?: return false
        current = next
        return true
    }
}

/** Mode 0: accepts every state (the ad already came back or fired its callback). */
class ReturnPredicate(private val mode: Int) : (PostActionState) -> Boolean {
    override fun invoke(state: PostActionState): Boolean = mode == 0
}
