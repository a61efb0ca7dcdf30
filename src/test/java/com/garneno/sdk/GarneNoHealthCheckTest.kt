package com.garneno.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.HealthResult

@RunWith(RobolectricTestRunner::class)
class GarneNoHealthCheckTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun healthCheckAsksTheBackendAndGivesOk() {
        GarneNoTestBackend.ensureSdk(app)
        val result = GarneNoTestBackend.await { GarneNoSdk.health.checkHealth() }
        assertSame(HealthResult.Ok, result)
        val asked = GarneNoTestBackend.server.requests.last { it.path == "check-health" }
        assertTrue(asked.method == "GET" && asked.headers["api-check"]!!.isNotBlank())
    }
}
