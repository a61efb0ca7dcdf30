package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout

/**
 * Handles a click on a rendered native creative: resolves the click URL, falling back to the ad's
 * own URL, opens it and reports the click.
 */
class NativeClickHandler(
    private val creative: AdsNativeCreativeImpl,
    private val container: FrameLayout,
    private val slot: NativeAdSlot,
    private val context: Context,
) {
    suspend fun invokeSuspend() {
        val ad = creative.ad
        // If resolving throws, the ad's own click URL is used.
        val clickUrl =
            runCatching {
                val fallbackUrl = ad.clickUrl
                ClickUrlResolver.resolve(fallbackUrl, creative.clickResolver.invoke())
            }.getOrDefault(ad.clickUrl)
        // This is checked after resolving, so a click on a destroyed or detached ad opens and
        // reports nothing.
        if (creative.destroyed || !container.isAttachedToWindow) return
        val openResult =
            runCatching {
                // NEW_TASK lets the intent start from a context that is not an Activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        // The click is logged and reported only when the activity started.
        if (openResult.isSuccess) {
            AdEventLogger.logEvent("placement", slot.config.placement.id, AdEventTracker.getInstance(), "garneno_native_click")
            creative.clickListener.invoke(creative.clickPayload)
        }
    }
}
