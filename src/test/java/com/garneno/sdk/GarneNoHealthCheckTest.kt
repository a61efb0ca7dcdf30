/*
 * Checks MainActivity's startup health check. With ad consent already answered, the launch sends a
 * GET to the backend's check-health path with a nonblank api-check header, and the launch goes on.
 * When the backend's minimum version is above the app's, the update dialog shows and no pending
 * intent is kept. The health response parser must keep upgradeRequired even when an errors list
 * comes beside it.
 */
package com.garneno.sdk

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarneNoHealthCheckTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun startMainActivity(): MainActivity {
        GarneNoTestBackend.ensureSdk(app)
        // Ad consent was answered on an earlier start.
        app.getSharedPreferences("consent_prefs", 0).edit().putBoolean("consent_was_checked", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Consent answered, the startup asks the backend's health check.
        assertTrue(GarneNoTestBackend.waitFor { activity.launchHandled })
        return activity
    }

    @Test
    fun startupHealthCheckAsksTheBackendAndTheLaunchGoesOn() {
        val before = GarneNoTestBackend.server.requests.count { it.path == "check-health" }
        val activity = startMainActivity()
        val asked = GarneNoTestBackend.server.requests.filter { it.path == "check-health" }
        assertTrue(asked.size > before)
        assertTrue(asked.last().method == "GET" && asked.last().headers["api-check"]!!.isNotBlank())
        assertFalse(activity.updateRequired)
    }

    @Test
    fun anAppBelowTheBackendsMinimumVersionShowsTheUpdateDialogAndDropsTheLaunch() {
        // 999.0 is above the app's version, so the update path runs; finally resets it to null so
        // later tests on the shared server see no minimum.
        GarneNoTestBackend.server.minAppVersion = "999.0"
        try {
            val activity = startMainActivity()
            assertTrue(activity.updateRequired)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.updateRequiredDialog)!!.visibility)
            // A null pendingIntent shows the launch was dropped, not held for later.
            assertNull(activity.pendingIntent)
        } finally {
            GarneNoTestBackend.server.minAppVersion = null
        }
    }

    @Test
    fun anUpdateFlagBesideAListOfErrorsIsStillRead() {
        GarneNoTestBackend.ensureSdk(app)
        // parseResponse yields a JSON object whose fields are read as primitives; booleanOrNull
        // would give null for a non-boolean value.
        val body = GarneNoSdk.health.parseResponse("{\"upgradeRequired\":true,\"errors\":[\"outdated\"]}")
        assertEquals(true, body["upgradeRequired"]?.jsonPrimitive?.booleanOrNull)
    }
}
