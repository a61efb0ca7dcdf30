/*
 * Runs the SDK's subscriptions worker directly through WorkManager with the given input data. A
 * registration kind must succeed and reach the backend's subscriptions path. Input with no kind
 * must make the work fail.
 */
package com.garneno.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.garneno.sdk.internal.subscriptions.GarneNoSubscriptionsWorker
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarneNoSubscriptionsWorkerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun run(vararg input: Pair<String, String>): WorkInfo.State {
        // Initialised once per test process; a second call finds it initialised already.
        runCatching {
            // One executor serves both work and tasks, so the worker runs on a single background
            // thread.
            val executor = Executors.newSingleThreadExecutor()
            WorkManager.initialize(app, Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build())
        }
        // The vararg pairs become the worker's input Data, so each test sets only the keys it
        // needs.
        val request = OneTimeWorkRequestBuilder<GarneNoSubscriptionsWorker>().setInputData(workDataOf(*input)).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // waitFor's result is ignored; after the 20 s bound, an unfinished state is returned and
        // the assertions reject it.
        GarneNoTestBackend.waitFor { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

    @Test
    fun registrationCheckRunsAgainstTheBackend() {
        GarneNoTestBackend.ensureSdk(app)
        val before = GarneNoTestBackend.server.requests.count { it.path == "subscriptions" }
        assertEquals(WorkInfo.State.SUCCEEDED, run("kind" to "registration", "work_key" to "reg-1"))
        assertTrue(GarneNoTestBackend.server.requests.count { it.path == "subscriptions" } > before)
    }

    @Test
    fun withoutKindTheWorkFails() {
        // Only kind is left out, so the FAILED state comes from its absence.
        assertEquals(WorkInfo.State.FAILED, run("work_key" to "reg-2"))
    }
}
