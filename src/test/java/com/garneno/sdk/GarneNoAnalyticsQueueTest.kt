/*
 * Checks that an event given to the app's analytics sink goes through the SDK queue and is posted
 * to the backend's v1/analytics/events path. The posted batch must carry the event name, an
 * installationContext field and the flow type set on the sink.
 */
package com.garneno.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AnalyticsTrackerImpl

@RunWith(RobolectricTestRunner::class)
class GarneNoAnalyticsQueueTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun eventGoesThroughTheQueueToTheEventsEndpoint() {
        GarneNoTestBackend.ensureSdk(app)
        val server = GarneNoTestBackend.server
        val sink = AnalyticsTrackerImpl()
        // Set before tracking, so the batch's JSON carries flow_type zf.
        sink.setFlowType("zf")
        sink.trackEvent("sign_in_success", mapOf("method" to "queue-test"))
        val delivered =
            GarneNoTestBackend.waitFor {
                server.requests.any { it.path == "v1/analytics/events" && it.body.contains("queue-test") }
            }
        assertTrue(delivered)
        // last takes the newest matching batch, because the server keeps requests from earlier
        // tests.
        val batch = server.requests.last { it.path == "v1/analytics/events" && it.body.contains("queue-test") }
        assertTrue(batch.body.contains("\"name\":\"sign_in_success\""))
        assertTrue(batch.body.contains("\"installationContext\""))
        assertTrue(batch.body.contains("\"flow_type\":\"zf\""))
    }
}
