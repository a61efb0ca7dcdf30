/*
 * Logs a "post_action_outcome" analytics event describing how a PostActionAttempt ended. Outcomes
 * outside allowedOutcomes are dropped without logging.
 */
package unnamed

class PostActionOutcomeReporter {
    fun report(
        attempt: PostActionAttempt,
        outcome: String,
        reason: String?,
    ) {
        if (outcome !in allowedOutcomes) return

        Analytics.getInstance().logEvent(
            "post_action_outcome",
            buildMap {
                put("attempt_id", attempt.attemptId)
                put("flow", attempt.flow)
                // Keeps only the text after the last dot, so "a.b.Screen" becomes "Screen". A
                // string without a dot is kept whole.
                put("origin", attempt.origin.substringAfterLast('.'))
                put("continuation", attempt.continuation)
                put("outcome", outcome)
                // Negative durations are clamped. For example, start 150 and finish 100 log 0.
                put("elapsed_ms", (attempt.finishedAtMillis - attempt.startedAtMillis).coerceAtLeast(0L))
                // The reason and adAdapter keys appear only when their values are non-null.
                reason?.let { put("reason", it) }
                attempt.adAdapter?.let { put("adAdapter", it) }
            },
        )
    }

    companion object {
        val allowedOutcomes =
            setOf(
                "result_rendered",
                "destination_rendered",
                "action_completed",
                "safe_fallback",
                "cancelled",
            )
    }
}
