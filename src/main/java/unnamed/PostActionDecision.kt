package unnamed

/**
 * What a screen did with a post-action delivered to it.
 */
enum class PostActionDecision {
    RETRY_WHEN_RESUMED,
    SAFE_HOME_FALLBACK,
    NAVIGATION_DISPATCHED,
    RESULT_RENDERED
}
