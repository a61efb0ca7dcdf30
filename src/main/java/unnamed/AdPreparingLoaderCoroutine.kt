package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlinx.coroutines.delay
import kotlin.random.Random
import kotlin.random.nextLong

/**
 * Waits a random 1.5–2 s unless the check passes, then runs the callback and clears the activity's preparing flag.
 */
suspend fun startAdPreparingLoader(activity: MainActivity, callback: () -> Unit) {
    // Only a failed check waits.
    if (!AppPrefKey.checkAndLogUserFlow(activity)) {
        val delayTime = Random.nextLong(1_500L..2_000L)
        delay(delayTime)
    }

    callback()

    // Cleared after the callback returns, so it stays set while the callback runs.
    activity.adPreparingInProgress = false
}
