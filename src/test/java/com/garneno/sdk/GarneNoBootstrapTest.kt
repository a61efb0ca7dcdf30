package com.garneno.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.garneno.GarneNoSdkBootstrap
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Analytics
import unnamed.AnalyticsTrackerImpl
import unnamed.FlowReason

@RunWith(RobolectricTestRunner::class)
class GarneNoBootstrapTest {

    @Test
    fun appStartBootstrapsTheSdkFromTheConfigAssetToTheTrafficDecision() {
        val app: Application = ApplicationProvider.getApplicationContext()
        assertTrue(app is App)
        GarneNoTestBackend.ensureSdk(app)

        // App.onCreate launched the bootstrap; the traffic decision is its result.
        val state = GarneNoTestBackend.await { GarneNoSdkBootstrap.fetchTraffic(app) }

        assertTrue(GarneNoSdk.isInitialized())
        // A Play build, not the alternative store's: the decision comes from the device's signals.
        assertNotEquals(FlowReason.ALT_STORE, state.reason)
        val analytics = Analytics.getInstance()
        assertTrue(analytics.initialized && analytics.adapters.any { it is AnalyticsTrackerImpl })
        // The sink sends the app's events to the backend the asset's "local" environment names.
        analytics.logEvent("bootstrap_probe")
        assertTrue(
            GarneNoTestBackend.waitFor {
                GarneNoTestBackend.server.requests.any { it.path == "v1/analytics/events" && it.body.contains("bootstrap_probe") }
            },
        )
    }
}
