/*
 * Wraps the Google Mobile Ads SDK as one ad source behind the AdProvider interface, for app-open,
 * interstitial, native and rewarded formats. initialize must run first, because it fills the unit
 * ids that load reads. load hands a non-null id to requestAd, which starts an SDK load and
 * registers a TimedFlag in loadRequests. The SDK callbacks act only while that flag is active: on
 * success they store the ad object in its field and report to the MediationWaterfall listener. A
 * non-null ad field is what isLoaded and getAvailability read. show attaches a
 * FullScreenContentCallback that forwards events and clears the field on dismissal or show
 * failure.
 */
package unnamed

import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.utils.garneno.GarneNoSdkBootstrap
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Holds one slot per format, so a second successful load of the same format replaces the ad stored
 * in that format's field.
 */
class AdMobAdProvider : AdProvider {
    /**
     * Used only as the provider name in load's log text; the unit-id lookups in initialize pass
     * their own "admob" literal.
     */
    override val name: String = "admob"

    /**
     * These stay null until initialize runs. nativeAdId also stays null when its lookup throws
     * IllegalStateException, and load then refuses that format.
     */
    var appOpenAdId: String? = null
    var interstitialAdId: String? = null
    var nativeAdId: String? = null
    var rewardedAdId: String? = null

    /**
     * A non-null field means the format is ready to show. requestAd's success callbacks set these
     * fields, and dismissal, show failure or load failure set them back to null. In this class
     * nativeAd is only read and released; NativeAdLoadedListener is given this provider when a
     * native load starts.
     */
    var appOpenAd: AppOpenAd? = null
    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null
    var rewardedAd: RewardedAd? = null

    /**
     * Every event call goes through ?., so a null listener silences all reporting; requestAd also
     * skips reportLoadStart when it is null.
     */
    override var listener: MediationWaterfall? = null

    /**
     * requestAd appends one TimedFlag per load attempt, and nothing in this class removes entries.
     */
    private val loadRequests = mutableListOf<TimedFlag>()

    /**
     * Returns the backing mutable list itself, not a copy, so the caller sees flags added after
     * the call.
     */
    override fun getLoadRequests(): List<TimedFlag> {
        return this.loadRequests
    }

    /**
     * Resolves the unit ids synchronously, while the SDK itself is initialized in a coroutine that
     * this method does not wait for.
     */
    override suspend fun initialize(activity: MainActivity, firstSession: Boolean) {
        try {
            GarneNoSdkBootstrap.ensureInitialized(activity.application)
            // The launched job is not joined. initialize can return, and load can start, before
            // MobileAds.initialize has finished on the IO dispatcher.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // runCatching turns any throwable into its message. initResult is therefore null
                // both on success and when the thrown exception has no message, and only the
                // non-null case is logged.
                val initResult = runCatching { MobileAds.initialize(activity) }.exceptionOrNull()?.message
                if (initResult != null) {
                    Analytics.getInstance().logEvent("admob_init_failed", mapOf(
                        "reason" to initResult,
                        "stack_trace" to Thread.currentThread().stackTrace.joinToString("|").take(50)
                    ))
                    // This ends only the coroutine. The id lookups below run outside it and are
                    // not affected by an SDK init failure.
                    return@launch
                }
            }

            // Each placement id is looked up by network name and placement key from the SDK that
            // ensureInitialized prepared above.
            appOpenAdId = GarneNoSdk.ads.getAdUnitId("admob", "appOpen")
            interstitialAdId = GarneNoSdk.ads.getAdUnitId("admob", "interstitial")
            // Only the native lookup is guarded. If it throws IllegalStateException, the error is
            // logged, nativeAdId becomes null and the rewarded lookup still runs. The same
            // exception from any other lookup goes to the outer catch.
            nativeAdId =
                try {
                    GarneNoSdk.ads.getAdUnitId("admob", "native")
                } catch (t: IllegalStateException) {
                    Analytics.getInstance().logEvent(
                        "AdMob native placement is unavailable: ${t.message ?: t.javaClass.simpleName}",
                    )
                    null
                }
            rewardedAdId = GarneNoSdk.ads.getAdUnitId("admob", "rewarded")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Analytics.getInstance().logEvent("admob_init_error", mapOf(
                "error" to (e.message ?: "Unknown error"),
                "stack_trace" to e.stackTraceToString().take(50)
            ))
            throw e
        }
    }

    /**
     * A null id for the requested format logs a message and returns before any TimedFlag is
     * created or the listener is told. Otherwise the id and timestamp go unchanged to requestAd.
     */
    override fun load(
        type: AdType2,
        activity: MainActivity,
        timestamp: Long,
    ) {
        val providerName = name
        val typeName = type.typeName
        // All four branches behave the same and differ only in which id field they read.
        when (type) {
            AdType2.APPOPEN -> {
                val adUnitId = appOpenAdId
                // For example, calling load(APPOPEN, ...) before initialize logs "Can't load
                // admob" followed by the type name and "because ad id is null". Nothing is
                // requested.
                if (adUnitId == null) {
                    Analytics.getInstance().logEvent(
                        "Can't load $providerName $typeName because ad id is null"
                    )
                    return
                }
                requestAd(
                    adUnitId = adUnitId,
                    type = type,
                    activity = activity,
                    timestamp = timestamp,
                )
            }

            AdType2.INTER -> {
                val adUnitId = interstitialAdId
                if (adUnitId == null) {
                    Analytics.getInstance().logEvent(
                        "Can't load $providerName $typeName because ad id is null"
                    )
                    return
                }
                requestAd(
                    adUnitId = adUnitId,
                    type = type,
                    activity = activity,
                    timestamp = timestamp,
                )
            }

            AdType2.NATIVE -> {
                val adUnitId = nativeAdId
                if (adUnitId == null) {
                    Analytics.getInstance().logEvent(
                        "Can't load $providerName $typeName because ad id is null"
                    )
                    return
                }
                requestAd(
                    adUnitId = adUnitId,
                    type = type,
                    activity = activity,
                    timestamp = timestamp,
                )
            }

            AdType2.REWARDED -> {
                val adUnitId = rewardedAdId
                if (adUnitId == null) {
                    Analytics.getInstance().logEvent(
                        "Can't load $providerName $typeName because ad id is null"
                    )
                    return
                }
                requestAd(
                    adUnitId = adUnitId,
                    type = type,
                    activity = activity,
                    timestamp = timestamp,
                )
            }
        }
    }

    /**
     * This when expression has no else branch, so it compiles only because these four values cover
     * every AdType2.
     */
    override fun getAdUnitId(type: AdType2): String? {
        return when (type) {
            AdType2.APPOPEN -> appOpenAdId
            AdType2.INTER -> interstitialAdId
            AdType2.NATIVE -> nativeAdId
            AdType2.REWARDED -> rewardedAdId
        }
    }

    /**
     * Returns 1 when the format's ad field is filled and -1 otherwise; this class produces no
     * other values.
     */
    override fun getAvailability(type: AdType2): Int {
        val available = when (type) {
            AdType2.APPOPEN -> isLoaded(AdType2.APPOPEN)

            AdType2.INTER -> isLoaded(AdType2.INTER)

            AdType2.NATIVE -> isLoaded(AdType2.NATIVE)

            AdType2.REWARDED -> isLoaded(AdType2.REWARDED)
        }
        return if (available) 1 else -1
    }

    /**
     * Readiness is only nullness of the stored ad object. An ad counts as loaded until dismissal,
     * show failure, a failed reload or release clears it.
     */
    override fun isLoaded(type: AdType2): Boolean {
        val isLoaded = when (type) {
            AdType2.APPOPEN -> {
                appOpenAd != null
            }

            AdType2.INTER -> {
                interstitialAd != null
            }

            AdType2.NATIVE -> {
                nativeAd != null
            }

            AdType2.REWARDED -> {
                rewardedAd != null
            }
        }
        return isLoaded
    }

    /**
     * Full-screen formats get a fresh callback on each call; NATIVE does nothing here. The
     * listener hears of clicks, closes, show errors and shows, and the caller's onShown and
     * onDismissed run from the same callbacks.
     */
    override fun show(
        type: AdType2,
        activity: MainActivity,
        onDismissed: () -> Unit,
        onShown: () -> Unit,
    ) {
        when (type) {
            AdType2.APPOPEN -> {
                // When nothing is loaded the method returns silently, and neither onShown nor
                // onDismissed ever runs for this call.
                if (!isLoaded(AdType2.APPOPEN)) {
                    return
                }
                val ad = appOpenAd ?: return
                // The callback is set before show so no event from this presentation is missed,
                // and it replaces any callback left from an earlier show.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        listener?.onAdClicked(
                            adapter = this@AdMobAdProvider,
                            unit = appOpenAdId!!,
                            adType = AdType2.APPOPEN,
                            context = activity,
                        )
                    }

                    override fun onAdDismissedFullScreenContent() {
                        listener?.onAdClosed(
                            adapter = this@AdMobAdProvider,
                            unit = appOpenAdId!!,
                            adType = AdType2.APPOPEN,
                            context = activity,
                        )
                        // Clearing the slot makes isLoaded false. Unlike interstitial and
                        // rewarded, app-open dismissal does not ask the listener to load a
                        // replacement.
                        appOpenAd = null
                        onDismissed.invoke()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        listener?.onAdShowError(
                            adapter = this@AdMobAdProvider,
                            unit = appOpenAdId!!,
                            adType = AdType2.APPOPEN,
                            message = error.message!!,
                            code = error.code,
                        )

                        // A show failure is treated like a dismissal for the caller: the slot is
                        // cleared and onDismissed runs, so the caller is not left waiting.
                        appOpenAd = null
                        onDismissed.invoke()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // onShown runs before the listener is told. appOpenAd is still set at this
                        // point, because only dismissal or failure clears it, so its adUnitId can
                        // be read.
                        onShown.invoke()
                        listener?.onAdShown(
                            adapter = this@AdMobAdProvider,
                            unit = appOpenAdId!!,
                            adType = AdType2.APPOPEN,
                            adId = appOpenAd!!.adUnitId,
                            context = activity,
                            premium = true,
                        )
                    }
                }
                ad.show(activity)
            }
            AdType2.INTER -> {
                if (!isLoaded(AdType2.INTER)) {
                    return
                }
                // The !! follows the isLoaded check just above, which already confirmed the field
                // is non-null.
                val ad = interstitialAd!!
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        listener?.onAdClicked(
                            adapter = this@AdMobAdProvider,
                            unit = interstitialAdId!!,
                            adType = AdType2.INTER,
                            context = activity,
                        )
                    }

                    override fun onAdDismissedFullScreenContent() {
                        listener?.onAdClosed(
                            adapter = this@AdMobAdProvider,
                            unit = interstitialAdId!!,
                            adType = AdType2.INTER,
                            context = activity,
                        )
                        // Order matters: the slot is cleared first so the reload can fill it, then
                        // the caller is notified, then the listener is asked for a new
                        // interstitial. Show failure clears and notifies but requests no reload.
                        interstitialAd = null
                        onDismissed.invoke()
                        listener?.loadAd(
                            adType = AdType2.INTER,
                            activity = activity,
                        )
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        listener?.onAdShowError(
                            adapter = this@AdMobAdProvider,
                            unit = interstitialAdId!!,
                            adType = AdType2.INTER,
                            message = error.message!!,
                            code = error.code,
                        )

                        interstitialAd = null
                        onDismissed.invoke()
                    }

                    // Impressions of full-screen ads are ignored; only the showed-content callback
                    // reports a show.
                    override fun onAdImpression() = Unit
                    override fun onAdShowedFullScreenContent() {
                        onShown.invoke()
                        listener?.onAdShown(
                            adapter = this@AdMobAdProvider,
                            unit = interstitialAdId!!,
                            adType = AdType2.INTER,
                            adId = interstitialAd!!.adUnitId,
                            context = activity,
                            premium = true,
                        )
                    }
                }
                ad.show(activity)
            }
            // Native ads only load here. Their impression and click events come through the
            // AdListener attached in requestAd.
            AdType2.NATIVE -> {
                // Native ads are not shown through this method
            }
            AdType2.REWARDED -> {
                if (!isLoaded(AdType2.REWARDED)) {
                    return
                }
                val ad = rewardedAd!!
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        listener?.onAdClicked(
                            adapter = this@AdMobAdProvider,
                            unit = rewardedAdId!!,
                            adType = AdType2.REWARDED,
                            context = activity,
                        )
                    }

                    override fun onAdDismissedFullScreenContent() {
                        listener?.onAdClosed(
                            adapter = this@AdMobAdProvider,
                            unit = rewardedAdId!!,
                            adType = AdType2.REWARDED,
                            context = activity,
                        )
                        rewardedAd = null
                        onDismissed.invoke()
                        // rewardStarted is reset on both dismissal and show failure. Only
                        // dismissal also triggers a rewarded reload.
                        listener?.rewardStarted = false
                        listener?.loadAd(
                            adType = AdType2.REWARDED,
                            activity = activity,
                        )
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        listener?.onAdShowError(
                            adapter = this@AdMobAdProvider,
                            unit = rewardedAdId!!,
                            adType = AdType2.REWARDED,
                            message = error.message!!,
                            code = error.code,
                        )

                        rewardedAd = null
                        onDismissed.invoke()
                        listener?.apply {
                            rewardStarted = false
                        }
                    }

                    override fun onAdImpression() = Unit
                    override fun onAdShowedFullScreenContent() {
                        onShown.invoke()
                        listener?.onAdShown(
                            adapter = this@AdMobAdProvider,
                            unit = rewardedAdId!!,
                            adType = AdType2.REWARDED,
                            adId = rewardedAd!!.adUnitId,
                            context = activity,
                            premium = true,
                        )
                    }
                }
                // The reward itself is delivered to RewardedShowCallback, which receives this
                // provider rather than the caller's lambdas.
                ad.show(activity, RewardedShowCallback(this@AdMobAdProvider))
            }
        }
    }

    /**
     * Only the native ad is destroyed and its reference dropped. App-open, interstitial and
     * rewarded ads stay held until shown or replaced.
     */
    override fun release() {
        // The native ad is destroyed before its reference is dropped, so isLoaded(NATIVE) returns
        // false afterwards.
        nativeAd?.destroy()
        nativeAd = null
    }

    /**
     * The SDK load uses the adUnitId parameter, but reportLoadStart and the listener events read
     * the id fields. Each branch pairs the request with a new TimedFlag, and its callbacks do
     * nothing once that flag is no longer active.
     */
    fun requestAd(adUnitId: String, type: AdType2, activity: MainActivity, timestamp: Long) {
        when (type) {
            AdType2.APPOPEN -> {
                if (listener != null) MediationWaterfall.reportLoadStart(this, appOpenAdId!!, AdType2.APPOPEN)
                // The flag carries the caller's timestamp and goes into loadRequests before the
                // SDK call, so the flag is registered even if the callback fires quickly.
                val flag = TimedFlag(timestamp)
                loadRequests.add(flag)
                val adRequest = AdRequest.Builder().build()
                AppOpenAd.load(
                    activity,
                    adUnitId,
                    adRequest,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        // A failure that arrives while the flag is active is reported, and it
                        // clears any app-open ad loaded earlier. A failure after the flag went
                        // inactive changes nothing.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            if (flag.active) {
                                listener?.onAdLoadError(
                                    adapter = this@AdMobAdProvider,
                                    unit = appOpenAdId!!,
                                    adType = AdType2.APPOPEN,
                                    message = error.message!!,
                                    code = error.code,
                                )

                                appOpenAd = null
                            }
                        }

                        override fun onAdLoaded(ad: AppOpenAd) {
                            if (flag.active) {
                                listener?.onAdLoaded(
                                    adapter = this@AdMobAdProvider,
                                    unit = appOpenAdId!!,
                                    adType = AdType2.APPOPEN,
                                )
                                // The ad is stored only after the listener hears of the load. Its
                                // paid-event listener gets the same flag, so revenue is tied to
                                // this request.
                                appOpenAd = ad
                                ad.onPaidEventListener = AdPaidEventListener(flag, this@AdMobAdProvider, ad)
                            }
                        }
                    }
                )

            }
            AdType2.INTER -> {
                if (listener != null) MediationWaterfall.reportLoadStart(this, interstitialAdId!!, AdType2.INTER)
                val flag = TimedFlag(timestamp)
                loadRequests.add(flag)
                val adRequest = AdRequest.Builder().build()
                // This follows the same flag-gated pattern as app-open, but uses
                // InterstitialPaidListener for revenue.
                InterstitialAd.load(activity, adUnitId, adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            if (flag.active) {
                                listener?.onAdLoadError(
                                    adapter = this@AdMobAdProvider,
                                    unit = interstitialAdId!!,
                                    adType = AdType2.INTER,
                                    message = error.message!!,
                                    code = error.code,
                                )
                                interstitialAd = null
                            }
                        }

                        override fun onAdLoaded(ad: InterstitialAd) {
                            if (flag.active) {
                                listener?.onAdLoaded(
                                    adapter = this@AdMobAdProvider,
                                    unit = interstitialAdId!!,
                                    adType = AdType2.INTER,
                                )
                                interstitialAd = ad

                                ad.onPaidEventListener = InterstitialPaidListener(flag, this@AdMobAdProvider, ad)
                            }
                        }
                    }
                )
            }
            // The loaded NativeAd object goes to NativeAdLoadedListener, while this AdListener
            // handles click, close, load failure, impression and load completion. A native load
            // failure reports an error but does not clear nativeAd.
            AdType2.NATIVE -> {
                if (listener != null) MediationWaterfall.reportLoadStart(this, nativeAdId!!, AdType2.NATIVE)
                val flag = TimedFlag(timestamp)
                loadRequests.add(flag)
                val adLoader = AdLoader.Builder(activity, adUnitId)
                    .forNativeAd(NativeAdLoadedListener(flag, this@AdMobAdProvider))
                    .withAdListener(object : AdListener() {
                        override fun onAdClicked() {
                            listener?.onAdClicked(
                                adapter = this@AdMobAdProvider,
                                unit = nativeAdId!!,
                                adType = AdType2.NATIVE,
                                context = activity,
                            )
                        }

                        override fun onAdClosed() {
                            listener?.onAdClosed(
                                adapter = this@AdMobAdProvider,
                                unit = nativeAdId!!,
                                adType = AdType2.NATIVE,
                                context = activity,
                            )
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {
                            if (flag.active) {
                                listener?.onAdLoadError(
                                    adapter = this@AdMobAdProvider,
                                    unit = nativeAdId!!,
                                    adType = AdType2.NATIVE,
                                    message = error.message!!,
                                    code = error.code,
                                )
                            }
                        }

                        override fun onAdImpression() {
                            // Clicks, closes and impressions are not gated by the flag. An
                            // impression is reported as a show with adId "0" and premium false,
                            // unlike the full-screen formats, which pass the real unit id and
                            // true.
                            listener?.onAdShown(
                                adapter = this@AdMobAdProvider,
                                unit = nativeAdId!!,
                                adType = AdType2.NATIVE,
                                adId = "0",
                                context = activity,
                                premium = false,
                            )
                        }

                        override fun onAdLoaded() {
                            if (flag.active) {
                                listener?.onAdLoaded(
                                    adapter = this@AdMobAdProvider,
                                    unit = nativeAdId!!,
                                    adType = AdType2.NATIVE,
                                )
                                // The paid listener is attached to whatever nativeAd holds at this
                                // moment, and the ?. skips it when the field is still null.
                                nativeAd?.setOnPaidEventListener(NativePaidListener(flag, this@AdMobAdProvider))
                            }
                        }
                    })
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()

                // Each load uses a fresh default AdRequest; no targeting or extras are added.
                adLoader.loadAd(AdRequest.Builder().build())
            }
            AdType2.REWARDED -> {
                if (listener != null) MediationWaterfall.reportLoadStart(this, rewardedAdId!!, AdType2.REWARDED)
                val flag = TimedFlag(timestamp)
                loadRequests.add(flag)
                val adRequest = AdRequest.Builder().build()
                // This is the same flag-gated pattern again. A successful load stores the ad for
                // show's REWARDED branch and attaches RewardedPaidListener with the request's
                // flag.
                RewardedAd.load(
                    activity,
                    adUnitId,
                    adRequest,
                    object : RewardedAdLoadCallback() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            if (flag.active) {
                                listener?.onAdLoadError(
                                    adapter = this@AdMobAdProvider,
                                    unit = rewardedAdId!!,
                                    adType = AdType2.REWARDED,
                                    message = error.message!!,
                                    code = error.code,
                                )

                                rewardedAd = null
                            }
                        }

                        override fun onAdLoaded(ad: RewardedAd) {
                            if (flag.active) {
                                listener?.onAdLoaded(
                                    adapter = this@AdMobAdProvider,
                                    unit = rewardedAdId!!,
                                    adType = AdType2.REWARDED,
                                )
                                rewardedAd = ad

                                ad.onPaidEventListener = RewardedPaidListener(flag, this@AdMobAdProvider, ad)

                            }
                        }
                    }
                )
            }
        }
    }
}
