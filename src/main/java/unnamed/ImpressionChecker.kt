/*
 * Polls a native ad container every 250 ms and reports an impression once it has stayed at least
 * half visible for one second. The shared NativeAdState holds the visibility start time and the
 * flags that end polling; reporting sets isLoading, logs an analytics event and passes the
 * resolved config to errorListener.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

internal class ImpressionChecker(
    val state: NativeAdState,
    val visibilityCheck: () -> Boolean,
    val container: FrameLayout,
    val holder: SourceConfig,
) : Runnable {
    override fun run() {
        // Returning without a repost ends the loop once the ad is destroyed or an impression was
        // reported.
        if (state.destroyed || state.isLoading) return

        val now = System.currentTimeMillis()
        val attached = visibilityCheck() &&
                container.isShown &&
                container.width > 0 &&
                container.height > 0 &&
                container.windowVisibility == View.VISIBLE

        if (!attached) {
            state.lastAttachTime = 0L
        } else {
            val visibleRect = Rect()
            val metricsArePositive = container.getGlobalVisibleRect(visibleRect)
            if (!metricsArePositive) {
                state.lastAttachTime = 0L
            } else {
                val visibleArea = visibleRect.width() * visibleRect.height()
                val totalArea = container.width * container.height
                // At least half of the view has to be on screen.
                if (totalArea <= 0 || (visibleArea * 2) < totalArea) {
                    state.lastAttachTime = 0L
                } else {
                    // Zero means not timing, so the first qualifying pass starts the one-second
                    // window; any failed check above resets it.
                    if (state.lastAttachTime == 0L) {
                        state.lastAttachTime = now
                    }
                    if (now - state.lastAttachTime >= 1000L) {
                        state.isLoading = true
                        val layer = holder.source.layer
                        AnalyticsLogger.logReason(
                            "placement",
                            layer.id,
                            Analytics.getInstance(),
                            "garneno_native_impression"
                        )
                        state.errorListener.invoke(state.resolvedConfig)
                        return
                    }
                }
            }
        }

        state.mainHandler.postDelayed(this, 250L)
    }
}
