/*
 * Checks the forced FCM token sync. The forced sync is scheduled as unique work and must finish
 * SUCCEEDED after a POST to the backend's fcm path. The posted body must hold the token a later
 * sync reports, and that sync's topics must include tpc_all and a tpc_ topic ending in the locale.
 */
package com.garneno.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenbevex.superapp.light.utils.notification.BackgroundTestSupport
import com.zenbevex.superapp.light.utils.notification.FCM.GarneNoFcmSyncWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarneNoFcmTokenSyncTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun forcedSyncWorkSendsTheTokenToTheBackend() {
        GarneNoTestBackend.ensureSdk(app)
        BackgroundTestSupport.initWorkManager(app)
        val server = GarneNoTestBackend.server
        // Counted first, because requests from earlier tests stay on the shared server; only newer
        // fcm posts count.
        val before = server.requests.count { it.path == "fcm" }

        // As the messaging service schedules it for a "fsm" data message.
        GarneNoFcmSyncWorker.Scheduler.schedule(app, true)

        // single() throws unless the unique work name holds exactly one entry.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("GarneNoFcmForcedTokenSync").get().single() }
        assertTrue(GarneNoTestBackend.waitFor { work().state.isFinished })
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        val sent = server.requests.filter { it.path == "fcm" }
        assertTrue(sent.size > before)
        assertEquals("POST", sent.last().method)

        // A direct sync supplies the snapshot to compare; the last posted body must carry the same
        // token.
        val snapshot = GarneNoTestBackend.await { GarneNoSdk.fcm.syncToken() }!!
        assertTrue(sent.last().body.contains("\"token\":\"${snapshot.token}\""))
        assertTrue("tpc_all" in snapshot.topics)
        assertTrue(snapshot.topics.any { it.startsWith("tpc_") && it.endsWith("_" + snapshot.locale) })
    }
}
