/*
 * Watches a native ad after it is rendered and decides whether to reveal its asset, retry the
 * render, or fall back to text. Each tick first confirms the load is still current, so a replaced
 * ad or ended lifecycle stops the work without changes. A render counts as done when the state
 * flag is set, the tagged image is visible with a drawable, or the helper reports the asset
 * rendered. On success only the root and asset stay visible and click listeners are cleared; on
 * timeout a reason event is logged before the text or generic fallback.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.zenbevex.superapp.light.utils.ads.garneno.GarneNoNativeAdFrameLayout
import kotlinx.coroutines.delay

/**
 * Polls every 200 ms until the native ad's assets are rendered. The asset render is retried once
 * after 1200 ms; after 2500 ms the text fallback is shown, or the generic placeholder when the ad
 * has no title.
 */
suspend fun monitorNativeAssetRender(
    layout: GarneNoNativeAdFrameLayout,
    lifecycleOwner: LifecycleOwner,
    nativeAd: NativeAdController,
    startTime: Long,
    config: LoadConfig,
    holder: AdViewHelper.AssetRenderState,
    views: NativeAdBinding,
    keyLot: NativeAdPlacement,
    renderHandler: SourceConfig,
    fallback: FallbackAction,
) {
    var elapsedMs = 0L
    var retried = false
    delay(200L)
    while (true) {
        // The counter grows after each 200 ms wait, so check n happens at 200·n ms: the retry
        // fires on check 6 (1200 ms), and the loop breaks on check 13, when the counter reaches
        // 2600.
        elapsedMs += 200L
        if (!AdViewHelper.isCurrentLoad(layout, lifecycleOwner, nativeAd, startTime, config)) return
        // The flag short-circuits, so the view lookup runs only while it is unset.
        val rendered = holder.loaded || run {
            val image = layout.findViewWithTag<View>("86ads_image") as? ImageView
            (image != null && image.visibility == View.VISIBLE && image.drawable != null) ||
                AdViewHelper.isNativeAssetRendered(layout)
        }
        if (rendered) {
            views.rootView.visibility = View.VISIBLE
            views.assetView.visibility = View.VISIBLE
            views.loadingView.visibility = View.GONE
            views.fallbackView.visibility = View.GONE
            views.titleView.visibility = View.GONE
            views.subtitleView.visibility = View.GONE
            views.ctaView.visibility = View.GONE
            AdViewHelper.clearClickListener(views)
            return
        }
        // The flag limits this to one retry, which also switches the views back to the loading
        // state.
        if (!retried && elapsedMs >= 1200L) {
            Log.d("GarneNoNativeAssetRenderGuard", "Retry native asset render for ${keyLot.key}")
            nativeAd.renderInto(layout, renderHandler)
            AdViewHelper.showLoading(views)
            retried = true
        }
        if (elapsedMs >= 2500L) break
        delay(200L)
    }

    if (!AdViewHelper.isCurrentLoad(layout, lifecycleOwner, nativeAd, startTime, config)) return
    Log.d("GarneNoNativeAssetRenderGuard", "Native asset render timeout for ${keyLot.key}; show text fallback")
    AdEventLogger.log(
        "placement",
        keyLot.key,
        AdEventParam.REASON.key(),
        "garneno_native_asset_timeout",
    )
    if (nativeAd.title.isBlank()) {
        Log.d("GarneNoNativeAssetRenderGuard", "Native text fallback unavailable for ${keyLot.key}; use generic placeholder")
        fallback.invoke()
    } else {
        AdViewHelper.bindContent(
            views = views,
            title = nativeAd.title,
            subtitle = nativeAd.subtitle.orEmpty(),
            cta = nativeAd.callToAction,
            showText = true,
            onInteract = AdBindingCallback(0, views, keyLot),
        )
    }
}
