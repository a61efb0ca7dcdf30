/*
 * Routes each finished splash state to the fragment's handleLaunchType and ignores states that are
 * not finished. While INTERNAL_PREFERENCES lacks the request flag, it stores the flag and defers
 * the launch through requestPostAction; once the flag is stored, it launches directly.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

class SplashViewCreatedCollector(
    private val fragment: SplashFragment
) : FlowCollector<SplashViewModel.State> {
    override suspend fun emit(value: SplashViewModel.State) {
        if (value.isFinished) {
            var requested = false
            // Preferences are read only while the fragment is attached; when detached, requested
            // stays false and the deferred path runs.
            if (fragment.activity != null && fragment.isAdded) requested =
                fragment.getSafeContext().getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getBoolean("NOTIFICATION_PERMISSION_REQUESTED", false)
            if (requested) {
                fragment.handleLaunchType(value.launchType)
            } else {
                if (fragment.activity != null && fragment.isAdded) {
                    fragment.getSafeContext().getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).edit().putBoolean("NOTIFICATION_PERMISSION_REQUESTED", true).apply()
                }
                requestPostAction(fragment) { fragment.handleLaunchType(value.launchType) }
            }
        }
    }
}
