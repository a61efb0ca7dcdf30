/*
 * Connects the Yandex Mobile Ads SDK to the app's mediation waterfall as one AdProvider for
 * app-open, interstitial, native and rewarded ads. initialize must run first: it starts the SDK
 * and fills the four placement ids, which load reads before handing a request to loadAd2. Each
 * request gets its own TimedFlag and a nested load listener. That listener stores the loaded ad in
 * the matching field and reports to listener only while the flag is active. show attaches a nested
 * event listener to the stored full-screen ad; those listeners clear the field after a dismiss or
 * failed show and forward shows, clicks and revenue to the waterfall, and for interstitial and
 * rewarded ads they ask it to load again after dismissal.
 */
package unnamed

import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.utils.garneno.GarneNoSdkBootstrap
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import java.util.concurrent.CancellationException

/**
 * One instance holds at most one ad per type: a later successful load while its flag is active
 * replaces the stored ad, and a failed one clears it.
 */
class YandexAdapter(networkIndex: Int) : AdProvider {
    /**
     * Also the network key that initialize passes to getPlacementId, and the provider named in
     * load's skip messages.
     */
    override val name = "yandex"
    private val adsList = mutableListOf<TimedFlag>()
    /**
     * Returns the live list, not a copy, so callers see every flag loadAd2 appends; nothing in
     * this class removes them.
     */
    override fun getLoadRequests(): List<TimedFlag> = adsList

    /**
     * These stay null until initialize fills them, and load skips any type whose id is null or
     * blank.
     */
    var appOpenId: String? = null
    var interstitialId: String? = null
    var nativeId: String? = null
    var rewardedId: String? = null

    /**
     * A non-null value here is what isLoaded treats as ready; app-open ads use the SDK's
     * interstitial ad type.
     */
    var appOpenAd: InterstitialAd? = null
    var interstitialAd: InterstitialAd? = null
    var nativeAd: com.yandex.mobile.ads.nativeads.NativeAd? = null
    var rewardedAd: RewardedAd? = null

    /**
     * When null, the load and event listeners drop their reports and loadAd2 skips
     * reportLoadStart.
     */
    override var listener: MediationWaterfall? = null
    /**
     * Drops only the native ad; any loaded full-screen ads stay in their fields.
     */
    override fun release() { nativeAd = null }

    /**
     * Bootstraps GarneNoSdk before the placement lookups, because those lookups read from
     * GarneNoSdk.ads.
     */
    override suspend fun initialize(activity: MainActivity, isDebug: Boolean) {
        try {
            val application = activity.application
            GarneNoSdkBootstrap.ensureInitialized(application)

            // The SDK is started before the placement lookups. isDebug reaches only
            // YandexInitListener.
            MobileAds.enableDebugErrorIndicator(false)
            MobileAds.initialize(activity, YandexInitListener(isDebug))

            appOpenId = GarneNoSdk.ads.getPlacementId("yandex", "appOpen")
            interstitialId = GarneNoSdk.ads.getPlacementId("yandex", "interstitial")
            // Only the native lookup is guarded. An IllegalStateException there leaves nativeId
            // null and still lets the rewarded id be read, so load later logs and skips native
            // requests instead of failing initialization.
            nativeId = try {
                GarneNoSdk.ads.getPlacementId("yandex", "native")
            } catch (throwable: IllegalStateException) {
                // The log text falls back to the exception's class name when its message is null.
                Analytics.getInstance().logEvent(
                    "Yandex native placement is unavailable: ${throwable.message ?: throwable.javaClass.simpleName}")
                null
            }
            rewardedId = GarneNoSdk.ads.getPlacementId("yandex", "rewarded")

            Analytics.getInstance().logEvent("yandex_adapter_initialized", mapOf(
                "debug_mode" to false
            ))
        } catch (ce: CancellationException) {
            // Rethrown untouched so that coroutine cancellation is not logged as an init error.
            throw ce
        } catch (e: Exception) {
            // Any other failure is logged and rethrown, including a failed appOpen, interstitial
            // or rewarded lookup. The ids from the failing step onward then stay null.
            Analytics.getInstance().logEvent("yandex_init_error", mapOf(
                "error" to (e.message ?: "Unknown error"),
                "stack_trace" to (e.message?.take(50) ?: "none")
            ))
            throw e
        }
    }

    override fun isLoaded(type: AdType2): Boolean {
        return when (type) {
            AdType2.APPOPEN -> appOpenAd != null
            AdType2.INTER -> interstitialAd != null
            AdType2.NATIVE -> nativeAd != null
            AdType2.REWARDED -> rewardedAd != null
        }
    }

    /**
     * Derived only from isLoaded: 2 for a stored ad, -1 otherwise.
     */
    override fun getAvailability(type: AdType2): Int {
        return if (isLoaded(type)) 2 else -1
    }

    override fun getAdUnitId(type: AdType2): String? {
        return when (type) {
            AdType2.APPOPEN -> appOpenId
            AdType2.INTER -> interstitialId
            AdType2.NATIVE -> nativeId
            AdType2.REWARDED -> rewardedId
        }
    }

    /**
     * The let block returns Unit, which is non-null, so the logging branch after each elvis runs
     * only when the id is null or blank. For example, an id of "  " is logged and no request is
     * made.
     */
    override fun load(type: AdType2, activity: MainActivity, timeout: Long) {
        val adTypeStr = type.typeName
        val adProviderStr = name
        when (type) {
            AdType2.APPOPEN -> {
                appOpenId?.takeIf { !it.isBlank() }?.let { loadAd2(it, type, activity, timeout) } ?: Analytics.getInstance().logEvent(
                    "Can't load $adProviderStr $adTypeStr because ad id is null or blank")
            }
            AdType2.INTER -> {
                interstitialId?.takeIf { !it.isBlank() }?.let { loadAd2(it, type, activity, timeout) } ?: Analytics.getInstance().logEvent(
                    "Can't load $adProviderStr $adTypeStr because ad id is null or blank")
            }
            AdType2.NATIVE -> {
                nativeId?.takeIf { !it.isBlank() }?.let { loadAd2(it, type, activity, timeout) } ?: Analytics.getInstance().logEvent(
                    "Can't load $adProviderStr $adTypeStr because ad id is null or blank")
            }
            AdType2.REWARDED -> {
                rewardedId?.takeIf { !it.isBlank() }?.let { loadAd2(it, type, activity, timeout) } ?: Analytics.getInstance().logEvent(
                    "Can't load $adProviderStr $adTypeStr because ad id is null or blank")
            }
        }
    }

    /**
     * Each call uses a fresh SDK loader, so calling twice for one type leaves two requests in
     * flight, each with its own flag. Whichever callback arrives last while its flag is active
     * decides the stored ad. The reportLoadStart calls read the stored id with !!, so a direct
     * call with a listener set needs that id to be non-null; load guarantees this.
     */
    fun loadAd2(id: String, type: AdType2, activity: MainActivity, timeout: Long) {
        when (type) {
            AdType2.APPOPEN -> {
                if (listener != null) MediationWaterfall.reportLoadStart(this, appOpenId!!, AdType2.APPOPEN)
                // The flag is added to adsList before loadAd runs, so getLoadRequests exposes it
                // while the request is pending.
                val adFlag = TimedFlag(timeout)
                adsList.add(adFlag)
                InterstitialAdLoader(activity).loadAd(
                    AdRequest.Builder(id).build(),
                    AppOpenLoadListener(adFlag, this, activity)
                )
            }
            AdType2.INTER -> {
                if (listener != null) MediationWaterfall.reportLoadStart(this, interstitialId!!, AdType2.INTER)
                val adFlag = TimedFlag(timeout)
                adsList.add(adFlag)
                InterstitialAdLoader(activity).loadAd(
                    AdRequest.Builder(id).build(),
                    InterstitialLoadListener(adFlag, this, activity)
                )
            }
            AdType2.NATIVE -> {
                if (listener != null) MediationWaterfall.reportLoadStart(this, nativeId!!, AdType2.NATIVE)
                val adFlag = TimedFlag(timeout)
                adsList.add(adFlag)
                NativeAdLoader(activity).loadAd(
                    AdRequest.Builder(id).build(),
                    NativeLoadListener(adFlag, this, activity)
                )
            }
            AdType2.REWARDED -> {
                if (listener != null) MediationWaterfall.reportLoadStart(this, rewardedId!!, AdType2.REWARDED)
                val adFlag = TimedFlag(timeout)
                adsList.add(adFlag)
                RewardedAdLoader(activity).loadAd(
                    AdRequest.Builder(id).build(),
                    RewardedLoadListener(adFlag, this, activity)
                )
            }
        }
    }

    /**
     * Calls neither onShow nor onClose when the type has no stored ad, and never shows native ads.
     */
    override fun show(
        type: AdType2,
        activity: MainActivity,
        onClose: () -> Unit,
        onShow: () -> Unit
    ) {
        when (type) {
            AdType2.APPOPEN -> {
                if (isLoaded(type)) {
                    // The event listener is attached before show so that the shown, failed and
                    // dismissed callbacks reach it.
                    appOpenAd?.setAdEventListener(AppOpenEventListener(onShow, this, activity, type, onClose))
                    appOpenAd?.show(activity)
                }
            }
            AdType2.INTER -> {
                if (isLoaded(type)) {
                    interstitialAd?.setAdEventListener(InterstitialEventListener(onShow, this, activity, type, onClose))
                    interstitialAd?.show(activity)
                }
            }
            AdType2.REWARDED -> {
                if (isLoaded(type)) {
                    rewardedAd?.setAdEventListener(RewardedEventListener(onShow, this, activity, type, onClose))
                    rewardedAd?.show(activity)
                }
            }
            AdType2.NATIVE -> {}
        }
    }

    // --- Listeners as nested classes ---

    class AppOpenLoadListener(
        private val flag: TimedFlag,
        private val adapter: YandexAdapter,
        activity: MainActivity
    ) : InterstitialAdLoadListener {
        /**
         * A callback that arrives while the flag is inactive is ignored: the ad is not stored and
         * the waterfall hears nothing.
         */
        override fun onAdLoaded(ad: InterstitialAd) {
            if (flag.active) {
                adapter.listener?.onAdLoaded(adapter, adapter.appOpenId!!, AdType2.APPOPEN)
                // The ad is stored only after the waterfall is notified, so isLoaded(APPOPEN)
                // turns true once onAdLoaded returns.
                adapter.appOpenAd = ad
            }
        }
        override fun onAdFailedToLoad(error: AdRequestError) {
            if (flag.active) {
                adapter.listener?.onAdLoadError(adapter, adapter.appOpenId!!, AdType2.APPOPEN, error.description, error.code)
                // A failure clears the slot and discards any app-open ad kept from an earlier
                // load.
                adapter.appOpenAd = null
            }
        }
    }

    /**
     * Uses the same flag check and store-after-notify order as AppOpenLoadListener, for the
     * interstitial slot.
     */
    class InterstitialLoadListener(
        private val flag: TimedFlag,
        private val adapter: YandexAdapter,
        activity: MainActivity
    ) : InterstitialAdLoadListener {
        override fun onAdLoaded(ad: InterstitialAd) {
            if (flag.active) {
                adapter.listener?.onAdLoaded(adapter, adapter.interstitialId!!, AdType2.INTER)
                adapter.interstitialAd = ad
            }
        }
        override fun onAdFailedToLoad(error: AdRequestError) {
            if (flag.active) {
                adapter.listener?.onAdLoadError(adapter, adapter.interstitialId!!, AdType2.INTER, error.description, error.code)
                adapter.interstitialAd = null
            }
        }
    }

    /**
     * Uses the same flag check and order for the native slot; release also clears this slot.
     */
    class NativeLoadListener(
        private val flag: TimedFlag,
        private val adapter: YandexAdapter,
        activity: MainActivity
    ) : NativeAdLoadListener {
        override fun onAdLoaded(ad: com.yandex.mobile.ads.nativeads.NativeAd) {
            if (flag.active) {
                adapter.listener?.onAdLoaded(adapter, adapter.nativeId!!, AdType2.NATIVE)
                adapter.nativeAd = ad
            }
        }
        override fun onAdFailedToLoad(error: AdRequestError) {
            if (flag.active) {
                adapter.listener?.onAdLoadError(adapter, adapter.nativeId!!, AdType2.NATIVE, error.description, error.code)
                adapter.nativeAd = null
            }
        }
    }

    /**
     * Uses the same flag check and order for the rewarded slot, which show later wraps in
     * RewardedEventListener.
     */
    class RewardedLoadListener(
        private val flag: TimedFlag,
        private val adapter: YandexAdapter,
        activity: MainActivity
    ) : RewardedAdLoadListener {
        override fun onAdLoaded(ad: RewardedAd) {
            if (flag.active) {
                adapter.listener?.onAdLoaded(adapter, adapter.rewardedId!!, AdType2.REWARDED)
                adapter.rewardedAd = ad
            }
        }
        override fun onAdFailedToLoad(error: AdRequestError) {
            if (flag.active) {
                adapter.listener?.onAdLoadError(adapter, adapter.rewardedId!!, AdType2.REWARDED, error.description, error.code)
                adapter.rewardedAd = null
            }
        }
    }

    /**
     * Carries the callbacks passed to show. None of its methods reload, so a new app-open ad comes
     * only from another load call.
     */
    class AppOpenEventListener(
        private val onShow: () -> Unit,
        private val adapter: YandexAdapter,
        private val activity: MainActivity,
        private val type: AdType2,
        private val onClose: () -> Unit
    ) : com.yandex.mobile.ads.interstitial.InterstitialAdEventListener {
        override fun onAdShown() {
            onShow()
            // Passes the stored id twice: once as the required id and once as the nullable extra
            // argument.
            adapter.listener?.onAdShown(adapter, adapter.appOpenId!!, AdType2.APPOPEN, adapter.appOpenId, activity, true)
        }
        override fun onAdFailedToShow(adError: AdError) {
            // The SDK show error is reported with the fixed code 0, while its description is
            // passed through.
            adapter.listener?.onAdShowError(adapter, adapter.appOpenId!!, AdType2.APPOPEN, adError.description, 0)
            adapter.appOpenAd = null
            // onClose is posted to the UI thread. An exception from posting it is logged rather
            // than thrown back into the SDK callback.
            try { activity.runOnUiThread { onClose() } } catch (e: Exception) {
                Analytics.getInstance().logEvent("ad_fail_show_error", mapOf("error" to "error dismiss full screen ads with type ${type.typeName}", "message" to (e.message?.take(40) ?: "")))
            }
        }
        override fun onAdDismissed() {
            adapter.listener?.onAdClosed(adapter, adapter.appOpenId!!, AdType2.APPOPEN, activity)
            // Clearing the field makes isLoaded false, so the same ad object is not shown twice.
            adapter.appOpenAd = null
            try { activity.runOnUiThread { onClose() } } catch (e: Exception) {
                Analytics.getInstance().logEvent("ad_close_error", mapOf("error" to "error dismiss full screen ads with type ${type.typeName}", "message" to (e.message?.take(40) ?: "")))
            }
        }
        override fun onAdClicked() {
            adapter.listener?.onAdClicked(adapter, adapter.appOpenId!!, AdType2.APPOPEN, activity)
        }
        override fun onAdImpression(data: com.yandex.mobile.ads.common.ImpressionData?) {
            try {
                // The return inside the elvis ends the method with no report when the impression
                // data or its raw JSON is null.
                val json = org.json.JSONObject(data?.rawData ?: return)
                val revenue = json.optString("revenueUSD")
                val precision = json.optString("precision")
                val network = json.optJSONObject("network")
                val networkName = network?.optString("name") ?: "unknown"
                if (adapter.listener != null) {
                    // Falls back to the text "null" so that a non-null String is always passed as
                    // the unit id.
                    val adUnitId = adapter.appOpenId ?: "null"
                    // USD revenue is scaled to millionths and truncated. For example, "0.0025"
                    // gives 2500. An empty or non-numeric value gives 0, and amounts above about
                    // 2147 dollars clamp to Int.MAX_VALUE.
                    val revenueValue = ((revenue.toDoubleOrNull() ?: 0.0) * 1_000_000).toInt()
                    MediationWaterfall.reportAdRevenue(adapter, adUnitId, AdType2.APPOPEN, "USD", revenueValue, revenue, precision, networkName)
                }
            } catch (e: Exception) {
                Analytics.getInstance().logEvent("ad_close_error", mapOf("error" to "error dismiss full screen ads with type ${type.typeName}", "message" to (e.message?.take(40) ?: "")))
            }
        }
    }

    /**
     * Handles events like AppOpenEventListener, except that dismissal also asks the waterfall to
     * load a new interstitial.
     */
    class InterstitialEventListener(
        private val onShow: () -> Unit,
        private val adapter: YandexAdapter,
        private val activity: MainActivity,
        private val type: AdType2,
        private val onClose: () -> Unit
    ) : com.yandex.mobile.ads.interstitial.InterstitialAdEventListener {
        override fun onAdShown() {
            onShow()
            adapter.listener?.onAdShown(adapter, adapter.interstitialId!!, AdType2.INTER, adapter.interstitialId, activity, true)
        }
        override fun onAdFailedToShow(adError: AdError) {
            adapter.listener?.onAdShowError(adapter, adapter.interstitialId!!, AdType2.INTER, adError.description, 0)
            adapter.interstitialAd = null
            try { activity.runOnUiThread { onClose() } } catch (e: Exception) {
                Analytics.getInstance().logEvent("ad_fail_show_error", mapOf("error" to "error dismiss full screen ads with type ${type.typeName}", "message" to (e.message?.take(40) ?: "")))
            }
        }
        override fun onAdDismissed() {
            adapter.listener?.onAdClosed(adapter, adapter.interstitialId!!, AdType2.INTER, activity)
            adapter.interstitialAd = null
            try { activity.runOnUiThread { onClose() } } catch (e: Exception) {
                Analytics.getInstance().logEvent("ad_close_error", mapOf("error" to "error dismiss full screen ads with type ${type.typeName}", "message" to (e.message?.take(40) ?: "")))
            }
            // Requested after the field is cleared and onClose is posted, so the new load starts
            // from an empty slot.
            adapter.listener?.loadAd(AdType2.INTER, activity)
        }
        override fun onAdClicked() {
            adapter.listener?.onAdClicked(adapter, adapter.interstitialId!!, AdType2.INTER, activity)
        }
        override fun onAdImpression(data: com.yandex.mobile.ads.common.ImpressionData?) {
            try {
                // Uses the same early return and revenue scaling as the app-open listener. Here a
                // failure is logged as a plain message.
                val json = org.json.JSONObject(data?.rawData ?: return)
                val revenue = json.optString("revenueUSD")
                val precision = json.optString("precision")
                val network = json.optJSONObject("network")
                val networkName = network?.optString("name") ?: "unknown"
                if (adapter.listener != null) {
                    val adUnitId = adapter.interstitialId ?: "null"
                    val revenueValue = ((revenue.toDoubleOrNull() ?: 0.0) * 1_000_000).toInt()
                    MediationWaterfall.reportAdRevenue(adapter, adUnitId, AdType2.INTER, "USD", revenueValue, revenue, precision, networkName)
                }
            } catch (e: Exception) { Analytics.getInstance().logEvent("YandexAdapter onAdImpression exception: ${e.message}") }
        }
    }

    /**
     * Shares the event handling of the interstitial listener and also drives the waterfall's
     * rewardStarted flag.
     */
    class RewardedEventListener(
        private val onShow: () -> Unit,
        private val adapter: YandexAdapter,
        private val activity: MainActivity,
        private val type: AdType2,
        private val onClose: () -> Unit
    ) : RewardedAdEventListener {
        override fun onAdShown() {
            onShow()
            adapter.listener?.onAdShown(adapter, adapter.rewardedId!!, AdType2.REWARDED, adapter.rewardedId, activity, true)
        }
        override fun onAdFailedToShow(adError: AdError) {
            adapter.listener?.onAdShowError(adapter, adapter.rewardedId!!, AdType2.REWARDED, adError.description, 0)
            adapter.rewardedAd = null
            try { activity.runOnUiThread { onClose() } } catch (e: Exception) {
                Analytics.getInstance().logEvent("ad_fail_show_error", mapOf("error" to "error dismiss full screen ads with type ${type.typeName}", "message" to (e.message?.take(40) ?: "")))
            }
            // A failed show always leaves rewardStarted false.
            adapter.listener?.rewardStarted = false
        }
        override fun onAdDismissed() {
            adapter.listener?.onAdClosed(adapter, adapter.rewardedId!!, AdType2.REWARDED, activity)
            adapter.rewardedAd = null
            try { activity.runOnUiThread { onClose() } } catch (e: Exception) {
                Analytics.getInstance().logEvent("ad_close_error", mapOf("error" to "error dismiss full screen ads with type ${type.typeName}", "message" to (e.message?.take(40) ?: "")))
            }
            // runOnUiThread runs onClose immediately when already on the UI thread, so onClose can
            // still see rewardStarted as true before this reset. A fresh rewarded load is
            // requested only afterwards.
            adapter.listener?.rewardStarted = false
            adapter.listener?.loadAd(AdType2.REWARDED, activity)
        }
        override fun onAdClicked() {
            adapter.listener?.onAdClicked(adapter, adapter.rewardedId!!, AdType2.REWARDED, activity)
        }
        override fun onAdImpression(data: com.yandex.mobile.ads.common.ImpressionData?) {
            try {
                val json = org.json.JSONObject(data?.rawData ?: return)
                val revenue = json.optString("revenueUSD")
                val precision = json.optString("precision")
                val network = json.optJSONObject("network")
                val networkName = network?.optString("name") ?: "unknown"
                if (adapter.listener != null) {
                    val adUnitId = adapter.rewardedId ?: "null"
                    val revenueValue = ((revenue.toDoubleOrNull() ?: 0.0) * 1_000_000).toInt()
                    MediationWaterfall.reportAdRevenue(adapter, adUnitId, AdType2.REWARDED, "USD", revenueValue, revenue, precision, networkName)
                }
            } catch (e: Exception) { Analytics.getInstance().logEvent("YandexAdapter onAdImpression exception: ${e.message}") }
        }
        override fun onRewarded(reward: Reward) {
            // Set only by the SDK's reward callback and cleared again on dismissal or a failed
            // show.
            adapter.listener?.rewardStarted = true
        }
    }
}
