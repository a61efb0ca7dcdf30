/*
 * Coordinates loading and showing of four ad types across a list of AdProvider adapters, reached
 * as a single shared instance through the companion. loadAd passes checkCanLoadOrShow and a
 * per-type 10-second reload throttle, then replaces that type's AdLoader; adapter callbacks such
 * as onAdLoaded and onAdLoadError are routed back into the matching loader. showAd picks the
 * adapter with the highest getAvailability value, applies cooldowns and caps kept in the
 * INTERNAL_PREFERENCES SharedPreferences, and hands the show to that adapter. The show callbacks
 * then update the isShowing and isPreparedToShow observables, the click and impression counters
 * and the close timestamp that later showAd calls read.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.garneno.sdk.GarneNoSdk
import kotlinx.coroutines.Job
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.garneno.GarneNoAppSignals

class MediationWaterfall {
    var state: Int = 1
    /**
     * Preference key for the count of rewarded ads shown. onAdShown increments it for REWARDED
     * only when a context is passed, separately from the rewarded impression counter.
     */
    val watchedRewardedCounterKey = "WATCHED_REWARDED_COUNTER"
    /**
     * Reset to false by showAd just before a rewarded show is handed to an adapter.
     */
    var rewardStarted: Boolean = false
    /**
     * Reset to false in showAd before a rewarded show and set to true by onAdShown when a REWARDED
     * ad reports shown.
     */
    var rewardCompleted: Boolean = false

    /**
     * Written only by onAdShown, and only for INTER shows.
     */
    @Volatile var lastShownAdName: String? = null
    /**
     * Read by hasAdapterFor, showAd and loadAd, and passed whole to each new AdLoader. onAdClicked
     * and onAdClosed call maxBy on it, which throws NoSuchElementException on an empty list, so
     * they expect at least one adapter.
     */
    @Volatile var adapters: List<AdProvider> = emptyList()
    /**
     * While false, checkCanLoadOrShow rejects every load and show with the reason not_initialized.
     */
    var initialized = false
    @Volatile var lastActionTime = 0L
    /**
     * Set together with lastShownAdapter in showAd's app open path. onAdShown enables this record
     * only if the adapter reporting the show is that same object and the record isn't pinned.
     */
    var currentShowRecord: NamedValue? = null
    var lastShownAdapter: AdProvider? = null

    /**
     * One loader per ad type, each replaced by a fresh AdLoader in loadAd. Their finished, loaded,
     * timedOut and startMillis values decide whether a new load may start and whether showAd may
     * go on.
     */
    var appOpenLoader: AdLoader? = null
    var interLoader: AdLoader? = null
    var nativeLoader: AdLoader? = null
    var rewardedLoader: AdLoader? = null

    /**
     * Holds the rewarded show in progress. showAd sets it before calling the adapter and clears it
     * on a show exception only if it still refers to that same object.
     */
    @JvmField var pendingRewarded: PendingRewarded? = null
    /** Jobs started against the current adapter list; cancelled when the list is replaced. */
    var firstTask: Job? = null
    var secondTask: Job? = null
    var thirdTask: Job? = null
    var fourthTask: Job? = null

    /**
     * Set true by onAdShown for REWARDED, INTER and APPOPEN, and cleared by onAdClosed and
     * onAdShowError. While true, showAd refuses a show whose best adapter isn't named "yandex".
     */
    val isShowing = ObservableValue<Boolean>(false)
    /**
     * Set true just before a show is handed to an adapter and cleared on close or show error.
     */
    val isPreparedToShow = ObservableValue<Boolean>(false)

    /**
     * Bound to the main looper, so the DelayedReset posted after a rewarded show runs on the main
     * thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Pipe-delimited adapter names; overwritten by applyRegionalConfig and applyRemoteConfig.
     */
    var adapterChain: String = "tradplus|admob"
    /**
     * Records which path last set adapterChain. The value "oppo_hk_sim" makes applyRemoteConfig
     * return without changes.
     */
    var chainSource: String = "regional_config"

    /**
     * Applies the adapter chain from remote config, unless the chain source
     * is fixed to "oppo_hk_sim".
     */
    fun applyRemoteConfig(chain: String?) {
        if (chainSource == "oppo_hk_sim") {
            Log.d("AnalyticsInfo", "OPPO Hong Kong keeps the fixed AdMob mediation chain")
            return
        }
        // A null parse result leaves both adapterChain and chainSource as they were.
        val parsed = parseAdapterChain(chain)
        if (parsed != null) {
            adapterChain = parsed
            // After this, later remote updates still apply, because only "oppo_hk_sim" blocks
            // them; applyRegionalConfig can overwrite both fields again.
            chainSource = "remote_config"
            Log.d("AnalyticsInfo", "MediationWaterfall adapters chain updated from remote config: $adapterChain")
        } else {
            Log.d("AnalyticsInfo", "MediationWaterfall adapters chain not provided in remote config, using default: $adapterChain")
        }
    }

    fun canShowFullscreenAd(): Boolean {
        val hasInter = instance.hasAdapterFor(AdType2.INTER)
        val interAdCached = !hasInter && (instance.interLoader?.finished == true)
        // An exception while reading the application context is treated like a missing context,
        // and the method then returns false.
        val context = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        val networkAvailable = NetworkUtils.isNetworkAvailable(context)
        val canShow = networkAvailable && !interAdCached && initialized && (1 == 0)
        return canShow
    }
    /**
     * Returns true if a rewarded adapter is available and at least 10 seconds
     * have passed since the last fullscreen ad was closed.
     * Uses SharedPreferences stored in INTERNAL_PREFERENCES.
     */
    fun isRewardedCooldownPassed(context: Context): Boolean {
        // Without an adapter that supports REWARDED, the answer is false whatever the elapsed
        // time.
        if (!hasAdapterFor(AdType2.REWARDED)) return false
        val current = System.currentTimeMillis()
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // Written by onAdClosed for every ad type. The 0 default, used before any ad has closed,
        // makes the difference large enough to pass.
        val lastShowMillis = prefs.getLong("TIME_TO_SHOW_NEXT_FULLSCREEN_AD_LIMIT_KEY", 0L)
        // Example: an ad closed at 1,000,000 ms gives false at 1,009,999 (a difference of 9,999)
        // and true at 1,010,000.
        return current - lastShowMillis >= 10000L
    }
    /**
     * Gates are checked in order, and the first one that fails logs, reports its reason and
     * returns false. For LOAD, reasons go to an ad_<type>_load_not_started event; for SHOW they go
     * through reportShowSkipped, which emits only for INTER and APPOPEN.
     */
    fun checkCanLoadOrShow(adType: AdType2, loaderAction: LoaderAction, activity: MainActivity?): Boolean {
        val premiumEnabled = 1 != 0
        if (premiumEnabled) {
            Log.d("AnalyticsInfo", "Can't start load ${adType.typeName} because premium is enabled")
            reportLoadSkipped(adType, loaderAction, "premium")
            return false
        }

        // A null activity is rejected here, which is what lets showAd and loadAd use activity!!
        // once this method has returned true.
        if (activity == null) {
            Log.d("AnalyticsInfo", "Can't show ad because given activity is null")
            reportLoadSkipped(adType, loaderAction, "no_activity")
            return false
        }

        if (!initialized) {
            Log.d("AnalyticsInfo", "Can't start load ad because MediationWaterfall isn't initialized")
            reportLoadSkipped(adType, loaderAction, "not_initialized")
            return false
        }

        // The foreground check applies only to SHOW, so loads may start while the app isn't
        // active.
        if (loaderAction == LoaderAction.SHOW && !App.appActiveState.value) {
            Log.d("AnalyticsInfo", "Can't show ad because App isn't active")
            reportShowSkipped(adType, "app_not_foreground")
            return false
        }

        return true
    }
    /**
     * Returns false for an empty adapter list.
     */
    fun hasAdapterFor(adType: AdType2): Boolean {
        return adapters.any { it.supports(adType) }
    }
    /**
     * Reports each loader's loading flag; a null loader gives false.
     */
    fun isLoaderReady(adType: AdType2): Boolean {
        return when (adType) {
            AdType2.APPOPEN -> appOpenLoader?.loading == true
            AdType2.INTER -> interLoader?.loading == true
            AdType2.NATIVE -> nativeLoader?.loading == true
            AdType2.REWARDED -> rewardedLoader?.loading == true
        }
    }
    /**
     * Logs a click event with a snapshot of loader and show state, then increments the per-type
     * click counter that showAd's caps read.
     */
    fun onAdClicked(adapter: AdProvider, unit: String, adType: AdType2, context: Context?) {
        val eventName = "ad_${adType.typeName}_clicked"
        val forAdUsed = interLoader?.timedOut == true
        val forAdFinished = interLoader?.finished == true
        val forAdLoading = interLoader?.loading == true
        val forAdHasLoaded = interLoader?.loaded == true
        val forAdShowing = isShowing.value
        val forAdReadyToShow = isPreparedToShow.value
        // App open loaders never expire, the others expire after 3 hours
        val guardLoader = interLoader
        val forGuard = if (guardLoader == null) {
            false
        } else {
            when (adType) {
                AdType2.APPOPEN -> false
                AdType2.INTER, AdType2.NATIVE, AdType2.REWARDED ->
                    System.currentTimeMillis() - guardLoader.startMillis >= 10800000L
            }
        }
        // maxBy throws on an empty adapter list, so a click callback needs at least one adapter
        // present.
        val adWithMaxCost = adapters.maxBy { it.getAvailability(adType) }
        Analytics.getInstance().logEvent(
            eventName, mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to unit,
                "adType" to adType.typeName,
                "isUsed" to forAdUsed,
                "isFinished" to forAdFinished,
                "isLoading" to forAdLoading,
                "isAnyAdIsLoaded" to forAdHasLoaded,
                "isShowing" to forAdShowing,
                "isPreparedToShow" to forAdReadyToShow,
                "AdGuard.checkAdTypeIsExpired" to forGuard,
                "maxBy_getCost" to adWithMaxCost.getAvailability(adType)
            )
        )
        // Counters change only when a context is given; app open clicks are never counted.
        if (context != null) {
            when (adType) {
                AdType2.REWARDED -> {
                    val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    // Example: a stored rewarded click count of 4 becomes 5, which meets the
                    // rewarded cap in showAd and blocks rewarded shows until the 30-minute window
                    // is reset.
                    val counterForRewarded =
                        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("CLICKS_COUNTER_FOR_REWARDED_KEY", 0) + 1
                    prefs.edit().putInt("CLICKS_COUNTER_FOR_REWARDED_KEY", counterForRewarded).apply()
                }
                AdType2.INTER -> {
                    val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    val counterForInter = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("CLICKS_COUNTER_FOR_INTER_KEY", 0) + 1
                    prefs.edit().putInt("CLICKS_COUNTER_FOR_INTER_KEY", counterForInter).apply()
                }
                AdType2.NATIVE -> {
                    val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    val counterForNative = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("CLICKS_COUNTER_FOR_NATIVE_KEY", 0) + 1
                    prefs.edit().putInt("CLICKS_COUNTER_FOR_NATIVE_KEY", counterForNative).apply()
                }
                AdType2.APPOPEN -> {}
            }
        }
    }
    /**
     * Logs the same state snapshot as onAdClicked, then marks the ad consumed and starts the
     * fullscreen cooldown.
     */
    fun onAdClosed(adapter: AdProvider, unit: String, adType: AdType2, context: Context) {
        val eventName = "ad_${adType.typeName}_closed"
        val forAdUsed = interLoader?.timedOut == true
        val forAdFinished = interLoader?.finished == true
        val forAdLoading = interLoader?.loading == true
        val forAdHasLoaded = interLoader?.loaded == true
        val forAdShowing = isShowing.value
        val forAdReadyToShow = isPreparedToShow.value
        // App open loaders never expire, the others expire after 3 hours
        val guardLoader = interLoader
        val forGuard = if (guardLoader == null) {
            false
        } else {
            when (adType) {
                AdType2.APPOPEN -> false
                AdType2.INTER, AdType2.NATIVE, AdType2.REWARDED ->
                    System.currentTimeMillis() - guardLoader.startMillis >= 10800000L
            }
        }
        val adWithMaxCost = adapters.maxBy { it.getAvailability(adType) }
        Analytics.getInstance().logEvent(
            eventName, mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to unit,
                "adType" to adType.typeName,
                "isUsed" to forAdUsed,
                "isFinished" to forAdFinished,
                "isLoading" to forAdLoading,
                "isAnyAdIsLoaded" to forAdHasLoaded,
                "isShowing" to forAdShowing,
                "isPreparedToShow" to forAdReadyToShow,
                "AdGuard.checkAdTypeIsExpired" to forGuard,
                "maxBy_getCost" to adWithMaxCost.getAvailability(adType)
            )

        )
        // Setting timedOut marks the loaded ad as used, so loadAd's "wasn't used" check no longer
        // blocks the next load of that type.
        when (adType) {
            AdType2.REWARDED -> rewardedLoader?.timedOut = true
            AdType2.INTER -> interLoader?.timedOut = true
            AdType2.NATIVE -> nativeLoader?.timedOut = true
            AdType2.APPOPEN -> appOpenLoader?.timedOut = true
        }
        // Clearing both flags lets the next showAd pass its another_ad_showing check.
        isShowing.value = false
        isPreparedToShow.value = false
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // This close time starts the 10-second interval that isRewardedCooldownPassed and the
        // rewardable check in showAd wait out.
        prefs.edit().putLong("TIME_TO_SHOW_NEXT_FULLSCREEN_AD_LIMIT_KEY", System.currentTimeMillis()).apply()
    }
    /**
     * Logs the failure with its message and its code as a string, then tells the matching loader
     * which adapter failed, by name. Nothing is forwarded when that loader is null.
     */
    fun onAdLoadError(adapter: AdProvider, unit: String, adType: AdType2, message: String, code: Int) {
        val eventName = "ad_${adType.typeName}_load_error"
        Analytics.getInstance().logEvent(
            eventName, mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to unit,
                "adType" to adType.typeName,
                "message" to message,
                "code" to code.toString()
            )
        )
        when (adType) {
            AdType2.REWARDED -> rewardedLoader?.onAdapterFailed(adapter.name)
            AdType2.INTER -> interLoader?.onAdapterFailed(adapter.name)
            AdType2.NATIVE -> nativeLoader?.onAdapterFailed(adapter.name)
            AdType2.APPOPEN -> appOpenLoader?.onAdapterFailed(adapter.name)
        }
    }
    /**
     * Unlike onAdLoadError, this passes the adapter object itself to the loader.
     */
    fun onAdLoaded(adapter: AdProvider, unit: String, adType: AdType2) {
        val eventName = "ad_${adType.typeName}_loaded"
        Analytics.getInstance().logEvent(
            eventName, mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to unit,
                "adType" to adType.typeName
            )
        )
        when (adType) {
            AdType2.REWARDED -> rewardedLoader?.onAdapterLoaded(adapter)
            AdType2.INTER -> interLoader?.onAdapterLoaded(adapter)
            AdType2.NATIVE -> nativeLoader?.onAdapterLoaded(adapter)
            AdType2.APPOPEN -> appOpenLoader?.onAdapterLoaded(adapter)
        }
    }
    fun onAdShown(adapter: AdProvider, unit: String, adType: AdType2, adId: String?, context: Context?, premium: Boolean) {
        // The identity check enables the record only for the adapter that showAd last started for
        // app open.
        if (adType == AdType2.APPOPEN && lastShownAdapter === adapter) {
            val rec = currentShowRecord
            if (rec != null && !rec.pinned) {
                rec.enabled = true
            }
        }
        val baseParams = mapOf(
            "adAdapter" to adapter.name,
            "adUnit" to unit,
            "adType" to adType.typeName
        )
        // The loadedAdId key is added only when an ad id was given.
        val adIdMap = if (adId != null) mapOf("loadedAdId" to adId) else emptyMap()
        Analytics.getInstance().logEvent("ad_${adType.typeName}_shown", baseParams + adIdMap)
        if (adType == AdType2.INTER) { lastShownAdName = adapter.name }
        if (premium) { App.appActiveState }
        // NATIVE leaves isShowing untouched, so native impressions never block a fullscreen show.
        when (adType) {
            AdType2.REWARDED -> {
                rewardCompleted = true
                context?.let { ctx ->
                    val prefs = ctx.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    val updatedCounter = ctx.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt(watchedRewardedCounterKey, 0) + 1
                    prefs.edit().putInt(watchedRewardedCounterKey, updatedCounter).apply()
                }
                isShowing.value = true
            }
            AdType2.INTER -> { isShowing.value = true }
            AdType2.NATIVE -> {}
            AdType2.APPOPEN -> { isShowing.value = true }
        }
        // These impression counters feed showAd's caps; for example, the 20th inter impression
        // within a window blocks further inter shows. App open impressions are not counted.
        if (context != null) {
            when (adType) {
                AdType2.REWARDED -> {
                    val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    val updatedCounter = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", 0) + 1
                    prefs.edit().putInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", updatedCounter).apply()
                }
                AdType2.INTER -> {
                    val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    val impressionCounterForInter = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("IMPRESSION_COUNTER_FOR_INTER_KEY", 0) + 1
                    prefs.edit().putInt("IMPRESSION_COUNTER_FOR_INTER_KEY", impressionCounterForInter).apply()
                }
                AdType2.NATIVE -> {
                    val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    val impressionCounterForNative = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", 0) + 1
                    prefs.edit().putInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", impressionCounterForNative).apply()
                }
                AdType2.APPOPEN -> {}
            }
        }
    }
    /**
     * Clears both show flags but neither marks the loader consumed nor writes the close timestamp,
     * so the 10-second cooldown isn't restarted.
     */
    fun onAdShowError(adapter: AdProvider, unit: String, adType: AdType2, message: String, code: Int) {
        val eventName = "ad_${adType.typeName}_show_error"
        Analytics.getInstance().logEvent(
            eventName, mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to unit,
                "adType" to adType.typeName,
                "message" to message,
                "code" to code.toString()
            )
        )
        isShowing.value = false
        isPreparedToShow.value = false
    }

    /**
     * activity!! throws a NullPointerException for a null activity. Setting chainSource to
     * "regional_config" also lifts the "oppo_hk_sim" block, so later remote config can apply
     * again.
     */
    fun applyRegionalConfig(activity: MainActivity?) {
        val applicationContext = activity!!.applicationContext
        // A carrier allowed by GarneNoAppSignals selects "yandex|tradplus"; otherwise the default
        // "tradplus|admob" is restored.
        val carrierAllowed = applicationContext != null && GarneNoAppSignals.isCarrierAllowed(applicationContext)
        adapterChain = if (carrierAllowed) {
            "yandex|tradplus"
        } else {
            "tradplus|admob"
        }
        chainSource = "regional_config"
    }

    /**
     * Returns true only when a show was handed to an adapter. The checks run in a fixed order: an
     * adapter exists, the shared gates, no other ad showing, something loaded, rewardable
     * cooldown, per-type caps, then preload expiry and loader state. Most false results report a
     * skip reason.
     */
    fun showAd(adType: AdType2, activity: MainActivity?, onClosed: () -> Unit): Boolean {
        Log.d("AnalyticsInfo", "enter to the showing ${adType.typeName} method")
        // Example: availabilities of admob 3 and tradplus -1 pick admob. The result is null only
        // for an empty adapter list.
        val bestCandidate = adapters.maxByOrNull { it.getAvailability(adType) }
        if (bestCandidate == null) {
            Log.d("AnalyticsInfo", "Can't show ad because no adapters available")
            reportShowSkipped(adType, "no_adapters")
            return false
        }
        val canShow = checkCanLoadOrShow(adType, LoaderAction.SHOW, activity)
        if (!canShow) return canShow

        val safeActivity = activity!!

        // A best adapter named "yandex" skips the check for another ad already showing.
        if (bestCandidate.name != "yandex") {
            if (isShowing.value) {
                Log.d("AnalyticsInfo", "Can't show ad because another ad is showing")
                reportShowSkipped(adType, "another_ad_showing")
                return false
            }
        }

        // Recomputed over the same list, so this matches bestCandidate unless an adapter's
        // availability changed in between.
        val bestAd = adapters.maxBy { it.getAvailability(adType) }
        val bestAdCost = bestAd.getAvailability(adType)
        // A best value of -1 is treated as nothing of this type being loaded.
        if (bestAdCost == -1) {
            Log.d("AnalyticsInfo", "Can't show ad because no loaded ${adType.typeName} found")
            reportShowSkipped(adType, "not_loaded")
            return false
        }

        /**
         * Для типів з прапорцем rewardable перевіряємо 10-секундний інтервал
         * після закриття останньої fullscreen-реклами.
         */
        if (adType.rewardable) {
            val currTime = System.currentTimeMillis()
            val prevShowTime = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TIME_TO_SHOW_NEXT_FULLSCREEN_AD_LIMIT_KEY", 0L)
            if (currTime - prevShowTime < 10000L) {
                Log.d("AnalyticsInfo", "Can't show ad because AdGuard doesn't permit it")
                reportShowSkipped(adType, "guard_limit")
                return false
            }
        }

        // Each capped type keeps a 30-minute window with impression and click counters, which
        // onAdShown and onAdClicked increment.
        when (adType) {
            AdType2.NATIVE -> {
                val lastTime = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TIME_TO_UPDATE_LIMITS_FOR_NATIVE_LIMIT_KEY", 0L)
                val impCounter = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", 0)
                val clickCounter = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("CLICKS_COUNTER_FOR_NATIVE_KEY", 0)
                // Once more than 30 minutes have passed since the window started, the counters are
                // zeroed and the show goes ahead even if they were over the cap. Example: 20
                // impressions block a show at 29 minutes, but at 31 minutes they are reset and the
                // show is allowed.
                if (System.currentTimeMillis() - lastTime > 1800_000L) {
                    safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TIME_TO_UPDATE_LIMITS_FOR_NATIVE_LIMIT_KEY", System.currentTimeMillis()).apply()
                    safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", 0).apply()
                    safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putInt("CLICKS_COUNTER_FOR_NATIVE_KEY", 0).apply()
                } else if (impCounter >= 20 || clickCounter >= 5) {

                    Log.d("AnalyticsInfo", "Can't show ad because AdGuard doesn't permit it")
                    reportShowSkipped(adType, "guard_limit")
                    return false
                }
            }
            AdType2.REWARDED -> {
                // Rewarded uses the same window with the same limits as native: 20 impressions or
                // 5 clicks.
                val lastTime = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TIME_TO_UPDATE_LIMITS_FOR_REWARDED_LIMIT_KEY", 0L)
                val impCounter = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", 0)
                val clickCounter = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("CLICKS_COUNTER_FOR_REWARDED_KEY", 0)
                if (System.currentTimeMillis() - lastTime > 1800_000L) {
                    safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TIME_TO_UPDATE_LIMITS_FOR_REWARDED_LIMIT_KEY", System.currentTimeMillis()).apply()
                    safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", 0).apply()
                    safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putInt("CLICKS_COUNTER_FOR_REWARDED_KEY", 0).apply()
                } else if (impCounter >= 20 || clickCounter >= 5) {
                    Log.d("AnalyticsInfo", "Can't show ad because AdGuard doesn't permit it")
                    reportShowSkipped(adType, "guard_limit")
                    return false
                }
            }
            // Inter allows up to 10 clicks and, when it blocks, also logs a guard event naming
            // which limit was hit.
            AdType2.INTER -> {
                val guardAdapterName = bestCandidate.name
                val lastTime = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TIME_TO_UPDATE_LIMITS_FOR_INTER_LIMIT_KEY", 0L)
                val impCounter = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("IMPRESSION_COUNTER_FOR_INTER_KEY", 0)
                val clickCounter = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("CLICKS_COUNTER_FOR_INTER_KEY", 0)
                if (System.currentTimeMillis() - lastTime > 1800_000L) {
                    safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TIME_TO_UPDATE_LIMITS_FOR_INTER_LIMIT_KEY", System.currentTimeMillis()).apply()
                    safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putInt("IMPRESSION_COUNTER_FOR_INTER_KEY", 0).apply()
                    safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putInt("CLICKS_COUNTER_FOR_INTER_KEY", 0).apply()
                } else if (impCounter >= 20 || clickCounter >= 10) {
                    // Example: 10 clicks and 7 impressions log clicked 10, shown 7 and max_clicked
                    // true, with no max_shown key.
                    Analytics.getInstance().logEvent(
                        "ad_${adType.typeName}_guard", mapOf(
                            "clicked" to clickCounter,
                            "shown" to impCounter,
                        ) + (if (clickCounter >= 10) mapOf("max_clicked" to true) else emptyMap<String, Any>()) + (if (impCounter >= 20) mapOf("max_shown" to true) else emptyMap<String, Any>())
                    )
                    Log.d("AnalyticsInfo", "Can't show ad because AdGuard doesn't permit it")
                    reportShowSkipped(adType, "guard_limit")
                    return false
                }
            }
            AdType2.APPOPEN -> {}
        }

        // Dispatch step: the loader must exist, be finished and not be expired. The best adapter
        // must still report a value other than -1, or control falls through to show_start_failed.
        when (adType) {
            AdType2.REWARDED -> {
                // An expired preload aborts the show with the reason "expired" before the loader
                // state is looked at.
                if (CacheExpiry.isExpired(adType, rewardedLoader)) {
                    Log.d("AnalyticsInfo", "Can't show ad because preloaded object is expired")
                    reportShowSkipped(adType, "expired")
                    return false
                }
                val loader = rewardedLoader
                if (loader != null && loader.finished) {
                    // Marking the loader consumed before the show lets loadAd start a replacement
                    // even if the show later fails.
                    loader.timedOut = true
                    // Rewarded picks the best adapter again here, while app open and inter use
                    // bestCandidate from the top of the method.
                    val ultimateAd = adapters.maxBy { it.getAvailability(adType) }
                    val ultimateCost = ultimateAd.getAvailability(adType)
                    if (ultimateCost != -1) {
                        rewardStarted = false
                        rewardCompleted = false
                        isPreparedToShow.value = true
                        // The same PendingRewarded is handed to both show callbacks and to the
                        // delayed reset, so they all act on one show.
                        val pending = PendingRewarded(onClosed)
                        pendingRewarded = pending
                        try {
                            ultimateAd.show(adType, safeActivity, FinishTaskAction(this, pending), SwitchAction2(pending, 1))
                        } catch (e: Exception) {
                            // Moves the state to FINISHED unless it is already there. If another
                            // thread changes it between get and compareAndSet, the loop reads
                            // again.
                            while (true) {
                                val prev = pending.state.get()
                                if (prev == PendingRewarded.State.FINISHED) { break }
                                if (pending.state.compareAndSet(prev, PendingRewarded.State.FINISHED)) { break }
                            }
                            // The identity check stops this from clearing a newer rewarded show
                            // that replaced this one.
                            if (pendingRewarded === pending) { pendingRewarded = null }
                            // isPreparedToShow is left set if an ad has already reported itself
                            // shown.
                            if (!isShowing.value) {
                                isPreparedToShow.value = false
                            }
                            Analytics.getInstance().logEvent("ad_rewarded_show_error", mapOf("reason" to "show_exception"))
                            return false
                        }
                        // The reset runs on the main thread 10 seconds after the show was handed
                        // off, with the same pending object.
                        mainHandler.postDelayed(DelayedReset(this, pending), 10000L)
                        return true
                    }
                } else {
                    Log.d("AnalyticsInfo", "Can't show ad because ${adType.typeName} loader isn't finished")
                    reportShowSkipped(adType, "loader_not_finished")
                    return false
                }
            }
            AdType2.APPOPEN -> {
                if (CacheExpiry.isExpired(adType, appOpenLoader)) {
                    Log.d("AnalyticsInfo", "Can't show ad because preloaded object is expired")
                    reportShowSkipped(adType, "expired")
                    return false
                }
                val loader = appOpenLoader
                if (loader != null && loader.finished) {
                    loader.timedOut = true
                    val ultimateCost = bestCandidate.getAvailability(adType)
                    if (ultimateCost != -1) {
                        isPreparedToShow.value = true
                        // The adapter name and unit id are recorded with the adapter, so onAdShown
                        // can match the show back to this call.
                        val st = NamedValue(bestCandidate.name, bestCandidate.getAdUnitId(adType))
                        currentShowRecord = st
                        lastShownAdapter = bestCandidate
                        // ShowCallback wraps onClosed together with the record; the second
                        // callback does nothing.
                        bestCandidate.show(adType, safeActivity, ShowCallback(this, st, onClosed), {})
                        return true
                    }
                } else {
                    Log.d("AnalyticsInfo", "Can't show ad because ${adType.typeName} loader isn't finished")
                    reportShowSkipped(adType, "loader_not_finished")
                    return false
                }
            }
            AdType2.INTER -> {
                if (CacheExpiry.isExpired(adType, interLoader)) {
                    Log.d("AnalyticsInfo", "Can't show ad because preloaded object is expired")
                    reportShowSkipped(adType, "expired")
                    return false
                }
                val loader = interLoader
                if (loader != null && loader.finished) {
                    loader.timedOut = true

                    val ultimateCost = bestCandidate.getAvailability(adType)
                    if (ultimateCost != -1) {
                        isPreparedToShow.value = true
                        // Inter passes onClosed straight to the adapter, with no wrapper and no
                        // pending state.
                        bestCandidate.show(adType, safeActivity, onClosed, {})
                        return true
                    }

                } else {
                    Log.d("AnalyticsInfo", "Can't show ad because ${adType.typeName} loader isn't finished")
                    reportShowSkipped(adType, "loader_not_finished")
                    return false
                }
            }
            // Native is not shown by this method and ends in show_start_failed below.
            AdType2.NATIVE -> {}
        }
        // Reached when the best adapter reports -1 at dispatch time, or for NATIVE.
        reportShowSkipped(adType, "show_start_failed")
        return false
    }

    fun loadAd(adType: AdType2, activity: MainActivity?) {
        // Native loads are not started through this method.
        if (adType == AdType2.NATIVE) { return }
        Log.d("AnalyticsInfo", "enter to the start ${adType.typeName} loading method")
        val canLoad = checkCanLoadOrShow(adType, LoaderAction.LOAD, activity)
        if (!canLoad) { return }
        val loader = when (adType) {
            AdType2.APPOPEN -> appOpenLoader
            AdType2.INTER -> interLoader
            AdType2.NATIVE -> nativeLoader
            AdType2.REWARDED -> rewardedLoader
        }
        // A loader that hasn't expired blocks a new load while it is unfinished
        // (load_in_progress), or when it has loaded an ad that isn't consumed yet, which returns
        // silently. An expired loader is replaced whatever its state. Example: an inter loader
        // started 4 hours ago gives 14,400,000 ≥ 10,800,000, so it counts as expired.
        if (loader != null) {
            // App open loaders never expire, the others expire after 3 hours
            val expired = when (adType) {
                AdType2.APPOPEN -> false
                AdType2.INTER, AdType2.NATIVE, AdType2.REWARDED ->
                    System.currentTimeMillis() - loader.startMillis >= 10800000L
            }
            if (!expired) {
                if (!loader.finished) {
                    Log.d("AnalyticsInfo", "Can't start load ad because last ${adType.typeName} loader hasn't finished it's loads")
                    val eventName = "ad_${adType.typeName}_load_not_started"
                    Analytics.getInstance().logEvent(eventName, mapOf("reason" to "load_in_progress"))
                    return
                } else if (!loader.timedOut && loader.loaded) {
                    Log.d("AnalyticsInfo", "Can't start load ad because last ${adType.typeName} loader wasn't used")
                    return
                }
            }
        }
        // checkCanLoadOrShow has already returned false for a null activity, so this assertion
        // holds.
        val safeActivity  = activity!!
        // Each type may start a load only more than 10 seconds after its previous start. The
        // timestamp is written before the adapter check, so a no_adapters return below still uses
        // up the slot. Example: a start at 0 ms blocks retries until 10,001 ms.
        when (adType) {
            AdType2.APPOPEN -> {
                val prevShowTime = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TIME_TO_RELOAD_FOR_APPOPEN_LIMIT_KEY", 0L)
                val canLoadOrShow = System.currentTimeMillis() - prevShowTime > 10000L
                if (!canLoadOrShow) {
                    Log.d("AnalyticsInfo", "Can't start load ad because AdGuard doesn't permit it")
                    val eventName = "ad_${adType.typeName}_load_not_started"
                    Analytics.getInstance().logEvent(eventName, mapOf("reason" to "guard_limit"))
                    return
                }
                safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TIME_TO_RELOAD_FOR_APPOPEN_LIMIT_KEY", System.currentTimeMillis()).apply()
            }
            AdType2.INTER -> {
                val prevShowTime = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TIME_TO_RELOAD_FOR_INTER_LIMIT_KEY", 0L)
                val canLoadOrShow = System.currentTimeMillis() - prevShowTime > 10000L
                if (!canLoadOrShow) {
                    Log.d("AnalyticsInfo", "Can't start load ad because AdGuard doesn't permit it")
                    val eventName = "ad_${adType.typeName}_load_not_started"
                    Analytics.getInstance().logEvent(eventName, mapOf("reason" to "guard_limit"))
                    return
                }
                safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TIME_TO_RELOAD_FOR_INTER_LIMIT_KEY", System.currentTimeMillis()).apply()
            }
            AdType2.NATIVE -> {
                val prevShowTime = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TIME_TO_RELOAD_FOR_NATIVE_LIMIT_KEY", 0L)
                val canLoadOrShow = System.currentTimeMillis() - prevShowTime > 10000L
                if (!canLoadOrShow) {
                    Log.d("AnalyticsInfo", "Can't start load ad because AdGuard doesn't permit it")
                    val eventName = "ad_${adType.typeName}_load_not_started"
                    Analytics.getInstance().logEvent(eventName, mapOf("reason" to "guard_limit"))
                    return
                }
                safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TIME_TO_RELOAD_FOR_NATIVE_LIMIT_KEY", System.currentTimeMillis()).apply()
            }
            AdType2.REWARDED -> {
                val prevShowTime = safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TIME_TO_RELOAD_FOR_REWARDED_LIMIT_KEY", 0L)
                val canLoadOrShow = System.currentTimeMillis() - prevShowTime > 10000L
                if (!canLoadOrShow) {
                    Log.d("AnalyticsInfo", "Can't start load ad because AdGuard doesn't permit it")
                    val eventName = "ad_${adType.typeName}_load_not_started"
                    Analytics.getInstance().logEvent(eventName, mapOf("reason" to "guard_limit"))
                    return
                }
                safeActivity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TIME_TO_RELOAD_FOR_REWARDED_LIMIT_KEY", System.currentTimeMillis()).apply()
            }
        }
        // With no adapters, nothing is created and the old loader remains.
        if (adapters.isEmpty()) {
            val eventName = "ad_${adType.typeName}_load_not_started"
            Analytics.getInstance().logEvent(eventName, mapOf("reason" to "no_adapters"))
            return
        } else {
            when (adType) {
                AdType2.APPOPEN -> {
                    // The new loader replaces the previous one in this field and takes the current
                    // adapters list.
                    appOpenLoader = AdLoader(adType, adapters, safeActivity)
                    appOpenLoader!!.startLoading()
                }
                AdType2.INTER -> {
                    interLoader = AdLoader(adType, adapters, safeActivity)
                    interLoader!!.startLoading()
                }
                AdType2.NATIVE -> {
                    // Native releases every adapter before creating its loader.
                    for (adapter in adapters) {
                        adapter.release()
                    }
                    nativeLoader = AdLoader(adType, adapters, safeActivity)
                    nativeLoader!!.startLoading()
                }
                AdType2.REWARDED -> {
                    rewardedLoader = AdLoader(adType, adapters, safeActivity)
                    rewardedLoader!!.startLoading()
                }
            }
            return
        }
    }

    /** Синглтон MediationWaterfall і розбір ланцюжка адаптерів */
    companion object Companion : Singleton4<MediationWaterfall>(::MediationWaterfall) {

        /** Legal names a caller may use when specifying an adapter chain */
        @JvmField
        val adapterNames = linkedSetOf<String>().apply {
            // linkedSetOf keeps insertion order; parseAdapterChain checks membership in it, and
            // that check is case-sensitive.
            addAll(arrayOf("admob", "tradplus", "yandex"))
        }

        /**
         * Logs an ad_<type>_load event with the adapter name, unit id and type.
         */
        @JvmStatic
        fun reportLoadStart(adapter: AdProvider, unitId: String, adType: AdType2) {
            Analytics.getInstance().logEvent("ad_${adType.typeName}_load", mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to unitId,
                "adType" to adType.typeName
            ))
        }

        /**
         * Logs the paid event, forwards the revenue to the GarneNo SDK, and for INTER also
         * advances two paid counters.
         */
        @JvmStatic
        fun reportAdRevenue(adapter: AdProvider, unitId: String, adType: AdType2,
                            currencyCode: String, valueMicros: Int, value: String,
                            precision: String, network: String) {
            val adTypeName = adType.typeName
            Analytics.getInstance().logEvent("ad_${adTypeName}_paid", mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to unitId,
                "adType" to adTypeName,
                "currency" to currencyCode,
                "valueMicros" to valueMicros,
                "value" to value,
                "precision" to precision,
                "provider" to network
            ))

            /** Дублюємо paid-подію в аналітику GarneNo SDK */
            runCatching {
                // Maps each AdType2 onto the SDK's AdFormat, one to one.
                val format: AdFormat = when (adType) {
                    AdType2.REWARDED -> AdFormat.REWARDED
                    AdType2.INTER -> AdFormat.INTERSTITIAL
                    AdType2.NATIVE -> AdFormat.NATIVE
                    AdType2.APPOPEN -> AdFormat.APP_OPEN
                }
                // valueMicros is widened to Long, and the adapter name is sent as the placement.
                val revenue = AdRevenue2(
                    valueMicros = valueMicros.toLong(),
                    currencyCode = currencyCode,
                    format = format,
                    adUnitId = unitId,
                    network = network,
                    placement = adapter.name,
                    precision = precision,
                )
                GarneNoSdk.analytics.reportAdRevenue(revenue)
            }.onFailure {
                // A failure is only logged and never propagates; a null message falls back to the
                // exception's simple class name.
                val reason = it.message ?: it.javaClass.simpleName
                Analytics.getInstance().logEvent("ad_revenue_forward_failed", mapOf("reason" to reason))
            }

            // Only interstitial revenue advances the paid counters.
            if (adType == AdType2.INTER) {
                // If the application context can't be read, both counters are skipped for this
                // event.
                val appContext = try { App.AppContextHolder.appContext } catch (e: Exception) { null }
                if (appContext != null) {
                    /**
                     * Carrier-лічильник росте завжди; bf_ подію надсилаємо лише для значень 2–5,
                     * коли GarneNo SDK ініціалізовано і carrier це підтверджує.
                     */
                    val carrierIAACounter = appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY", 1)
                    val sdk = GarneNoSdk
                    // Example: the stored default of 1 means the first paid event logs nothing and
                    // stores 2. The second to fifth events log bf_ad_iaa_paid_2 through
                    // bf_ad_iaa_paid_5 if the SDK is ready and the carrier is allowed. After that
                    // the counter keeps growing without logging.
                    if (sdk.isInitialized() && sdk.carrier.isAllowed() && (carrierIAACounter in 2..5)) {
                        Analytics.getInstance().logEvent("bf_ad_iaa_paid_$carrierIAACounter")
                    }
                    // Written whether or not the event was sent, so a paid event while the SDK
                    // isn't ready still uses up its number.
                    appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                        .putInt("BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY", carrierIAACounter + 1).apply()

                    // Same numbering but with no SDK condition. Once the counter reaches 6 it is
                    // no longer written, so it stays at 6.
                    val counter = appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("IAA_PAID_COUNTER_EVENT_SENT_KEY", 1)
                    if (counter in 2..5) {
                        Analytics.getInstance().logEvent("ad_iaa_paid_$counter")
                    }
                    if (counter <= 5) {
                        appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                            .putInt("IAA_PAID_COUNTER_EVENT_SENT_KEY", counter + 1).apply()
                    }
                }
            }
        }

        /**
         * Routes LOAD reasons to a load_not_started event and any other action to
         * reportShowSkipped.
         */
        @JvmStatic
        fun reportLoadSkipped(adType: AdType2, action: LoaderAction, reason: String) {
            if (action == LoaderAction.LOAD) {
                val eventName = "ad_${adType.typeName}_load_not_started"
                Analytics.getInstance().logEvent(eventName, mapOf("reason" to reason))
            } else {
                reportShowSkipped(adType, reason)
            }
        }

        /**
         * Skip events exist only for INTER and APPOPEN; rewarded and native reasons are dropped.
         */
        @JvmStatic
        fun reportShowSkipped(adType: AdType2, reason: String) {
            if (adType != AdType2.INTER && adType != AdType2.APPOPEN) { return }
            val eventName = "ad_${adType.typeName}_skip"
            Analytics.getInstance().logEvent(eventName, mapOf("reason" to reason))
        }

        /**
         * Parses a pipe-delimited mediation adapter chain.
         * Returns a normalized chain string or null when nothing valid is found.
         */
        @JvmStatic
        fun parseAdapterChain(chain: String?): String? {
            // A null chain gives null, which makes applyRemoteConfig keep the current chain.
            val value = chain ?: return null
            // Example: " yandex |Admob|foo|yandex" becomes "yandex", "Admob", "foo", "yandex"
            // after trimming. Filtering drops "Admob" (case differs) and "foo", and distinct
            // leaves "yandex".
            val parts = value
                .split("|")
                .map { it.trim() }
                .filter { it.isNotEmpty() && it in adapterNames }
                .distinct()
            // An empty result becomes null instead of an empty string, so callers can tell that no
            // valid chain was given.
            return parts.takeIf { it.isNotEmpty() }
                ?.joinToString("|")
        }
    }
}
