package com.garneno.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarneNoFcmTokenSyncTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun tokenAndTopicsReachTheBackend() {
        GarneNoTestBackend.ensureSdk(app)
        val server = GarneNoTestBackend.server
        val before = server.requests.count { it.path == "fcm" }
        val accepted = GarneNoTestBackend.await { GarneNoSdk.fcm.forceSyncToken() }
        assertTrue(accepted)
        val sent = server.requests.filter { it.path == "fcm" }
        assertTrue(sent.size > before)
        val last = sent.last()
        assertEquals("POST", last.method)
        val token = app.getSharedPreferences("garneno_sdk_fcm", 0).getString("fcm_last_token", null)
        assertNotNull(token)
        assertTrue(last.body, last.body.contains("\"token\":\"$token\""))
        val topics = app.getSharedPreferences("garneno_sdk_fcm", 0).getStringSet("fcm_topics", null)
        assertTrue(topics!!.contains("tpc_all"))
    }
}
