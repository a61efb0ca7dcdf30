/*
 * Reports a duplicate_videos post action, labelled search_result when searchCompleted equals
 * R.raw.search_cleaner and clean_result for any other value.
 */
package unnamed

import com.zenbevex.superapp.light.R

class DuplicateVideosResultLogger(
    private val tracker: DuplicateVideosFragment,
    private val searchCompleted: Int
) {
    fun log() {
        val action = if (searchCompleted == R.raw.search_cleaner) "search_result" else "clean_result"
        tracker.requestPostAction("duplicate_videos", action)
    }
}
