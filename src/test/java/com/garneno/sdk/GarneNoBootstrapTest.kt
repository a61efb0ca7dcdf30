package com.garneno.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.garneno.GarneNoSdkBootstrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Analytics
import unnamed.AnalyticsTrackerImpl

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
        assertEquals(state, GarneNoTestBackend.await { GarneNoSdk.traffic.getState() })
        val analytics = Analytics.getInstance()
        assertTrue(analytics.initialized && analytics.adapters.any { it is AnalyticsTrackerImpl })
    }
}
