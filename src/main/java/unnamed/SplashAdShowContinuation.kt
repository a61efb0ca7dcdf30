/*
 * Waits ten seconds. Unless the ad was confirmed or the result is enabled, it then logs an
 * unconfirmed-show event with whichever adapter and unit are known.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

internal suspend fun showAppOpenAdUnconfirmed(
    adConfirmed: AtomicBoolean,
    adResult: NamedValue?
) {
    delay(10000)
    if (adConfirmed.get() || adResult?.enabled == true) return
    Analytics.getInstance().logEvent("ad_ias_show_unconfirmed", buildMap {
        adResult?.key?.let { put("adAdapter", it) }
        adResult?.value?.let { put("adUnit", it) }
    })
}
