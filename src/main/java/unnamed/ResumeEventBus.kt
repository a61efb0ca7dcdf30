/*
 * Passes resume events to a flow. A Continue or Abort goes through only when its token equals the
 * pending token, which is then cleared, so a second event carrying the same token is dropped.
 * Pause requests carry no token and always pass. Each event type bases equality, hash and text on
 * its one field.
 */
package unnamed

class ResumeEventBus {
    sealed class ResumeEvent {
        class ContinueEvent(val resumeToken: String) :
            ResumeEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // A ContinueEvent and an AbortEvent with the same token are never equal, because
                // each checks its own class.
                if (other !is ContinueEvent) return false

                if (resumeToken != other.resumeToken) return false

                return true
            }

            override fun hashCode(): Int {
                return resumeToken.hashCode()
            }

            override fun toString(): String {
                return "Continue(resumeToken=$resumeToken)"
            }
        }

        class AbortEvent(val resumeToken: String) :
            ResumeEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AbortEvent) return false

                if (resumeToken != other.resumeToken) return false

                return true
            }

            override fun hashCode(): Int {
                return resumeToken.hashCode()
            }

            override fun toString(): String {
                return "Abort(resumeToken=$resumeToken)"
            }
        }

        class PauseRequestedEvent(val userAction: UserAction) :
            ResumeEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PauseRequestedEvent) return false

                return userAction == other.userAction
            }

            override fun hashCode(): Int {
                return userAction.hashCode()
            }

            override fun toString(): String {
                return "PauseRequested(userAction=$userAction)"
            }
        }
    }

    val events: EventFlow =
        EventFlows.create(0, 32, 5)

    val eventFlow: EventFlow = events

    /**
     * Volatile, so a token set on one thread is seen by dispatch running on another thread.
     */
    @Volatile
    var pendingResumeToken: String? = null

    /**
     * Example: with pendingResumeToken "a", Continue("a") clears the token and is offered. A later
     * Abort("a") then finds null and returns without offering anything.
     */
    fun dispatch(event: ResumeEvent) {
        val effectiveToken = when (event) {
            is ResumeEvent.ContinueEvent -> event.resumeToken
            is ResumeEvent.AbortEvent -> event.resumeToken
            is ResumeEvent.PauseRequestedEvent -> null
        }

        if (effectiveToken != null) {
            if (effectiveToken != pendingResumeToken) {
                return
            }
            pendingResumeToken = null
        }

        events.offer(event)
    }
}
