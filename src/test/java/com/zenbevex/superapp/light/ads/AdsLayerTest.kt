/*
 * Robolectric tests of the ad layer, seen from MainActivity once the first-start consent form is
 * answered. They cover the mediation chain the activity sets up, the consent answer surviving a
 * second launch, the quick scan's interstitial being skipped with reason "premium" in recorded
 * analytics, a native slot being emptied and hidden, and the ad-preparing loader clearing its flag
 * at once on the default flow. Most tests start through startAndConsent; the interstitial test
 * goes through launchHome. Conditions that depend on background work are polled with waitUntil or
 * idleUntil, which turn the main looper between checks.
 */
package com.zenbevex.superapp.light.ads

import android.app.AlertDialog
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenbevex.superapp.light.duplicates.idleUntil
import com.zenbevex.superapp.light.duplicates.launchHome
import com.zenbevex.superapp.light.duplicates.shownScreen
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import unnamed.AdMobAdProvider
import unnamed.Analytics
import unnamed.AnalyticsSink
import unnamed.MediationWaterfall
import unnamed.NativeAdBinding
import unnamed.NativeAdPlacement
import unnamed.NativeAds
import unnamed.QuickScanFragment
import unnamed.startAdPreparingLoader

@RunWith(RobolectricTestRunner::class)
class AdsLayerTest {
    /**
     * The sink added by recordAnalytics fills this list, one name and property map per event;
     * events sent without parameters get an empty map.
     */
    private val events = ArrayList<Pair<String, Map<String, Any>>>()

    /**
     * Runs the tasks already due on the main looper without moving its clock, so delayed tasks
     * stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Turns the main looper until [condition] holds (the networks start off the main thread). */
    private fun waitUntil(condition: () -> Boolean): Boolean {
        // The 20-second limit is wall time, not looper time. The 10 ms sleep between turns lets
        // other threads progress, and the final check decides the result even when the deadline
        // has passed.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        return condition()
    }

    /** Starts the app's activity and answers the consent form the first start shows. */
    private fun startAndConsent(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The form is an AlertDialog, so the shadow's latest dialog is the form, and its positive
        // button gives consent.
        val form = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull("first start asks for ad consent", form)
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return activity
    }

    private fun recordAnalytics() {
        val analytics = Analytics.getInstance()
        // Only named events reach events: flow-type changes and JSON events are dropped by this
        // sink.
        analytics.adapters.add(object : AnalyticsSink {
            override fun trackEvent(eventName: String, properties: Map<String, Any>) { events.add(eventName to properties) }
            override fun setFlowType(flowType: String) {}
            override fun trackEventNoParams(eventName: String) { events.add(eventName to emptyMap()) }
            override fun trackJsonEvent(eventName: String, json: String) {}
        })
        analytics.initialized = true
    }

    @Test
    fun afterConsentTheRegionalChainIsSetUpAndConsentIsNotAskedAgain() {
        val activity = startAndConsent()
        val waterfall = MediationWaterfall.instance
        // Both the activity's flag and the waterfall's own initialized flag must be set before the
        // chain string, joined by "|", is read.
        assertTrue(waitUntil { activity.mediationWaterfallReady })
        assertTrue(waterfall.initialized)
        // No allowed carrier (no SIM in the test): TradPlus first, then AdMob.
        assertEquals("tradplus|admob", waterfall.adapterChain)
        assertEquals("regional_config", waterfall.chainSource)

        // Clearing the shadow's record means the null check below concerns only the second
        // activity, which must not show the form again.
        ShadowAlertDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertNull("the answer is remembered", ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theQuickScansInterstitialIsRefusedAsPremium() {
        // The device's shared storage (Home asks whether the app manages it).
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        val home = launchHome()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val activity = home.requireActivity() as MainActivity
        assertTrue(waitUntil { activity.mediationWaterfallReady })
        // The chain's AdMob took its unit ids from the config asset's init token.
        val admob = MediationWaterfall.instance.adapters.single() as AdMobAdProvider
        assertEquals("placeholder-admob-interstitial", admob.interstitialAdId)
        // Recording starts only now, so events from start-up and consent are not in the list the
        // assertions read.
        recordAnalytics()
        home.binding!!.quickStartBtn.performClick()
        shownScreen<QuickScanFragment>(home)
        // first() returns the earliest skip event, and its "reason" property must be "premium".
        idleUntil(Duration.ofMillis(100)) { events.any { it.first == "ad_iaa_skip" } }
        assertEquals("premium", events.first { it.first == "ad_iaa_skip" }.second["reason"])
    }

    @Test
    fun theNativeSlotStaysHiddenWhileAdsAreRefused() {
        val activity = startAndConsent()
        val slot = NativeAdBinding.inflate(activity.layoutInflater, null, false)
        // A plain View is placed in the container first, so the zero child count below shows that
        // show() emptied it.
        slot.adContainer.addView(View(activity))
        NativeAds.show(slot, activity, activity, NativeAdPlacement.JUNK_RESULT, null)
        assertEquals(View.GONE, slot.rootView.visibility)
        assertEquals(0, slot.adContainer.childCount)
    }

    @Test
    fun onTheSdksDefaultFlowTheAdPreparingLoaderDoesNotWait() {
        val activity = startAndConsent()
        // No referrer, carrier or Google make here: the SDK resolves the "b" flow (ZF, DEFAULT), which skips
        // the 1.5-2 s wait (only the "w" flow waits).
        var flagWhileRunning: Boolean? = null
        // The flag is set by hand, so the lambda can see it still true while the loader runs.
        activity.adPreparingInProgress = true
        // lifecycleScope dispatches on Dispatchers.Main.immediate, so on the main thread the
        // loader starts inside launch(). The assertions read right after it without idling, so
        // they depend on the loader completing without waiting on later looper turns.
        activity.lifecycleScope.launch { startAdPreparingLoader(activity) { flagWhileRunning = activity.adPreparingInProgress } }
        assertEquals(true, flagWhileRunning)
        assertFalse(activity.adPreparingInProgress)
    }
}
