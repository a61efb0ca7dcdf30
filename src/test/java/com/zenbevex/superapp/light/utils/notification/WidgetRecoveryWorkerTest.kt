/*
 * Enqueues a one-time WidgetRecoveryWorker with reason task_removed and polls its WorkInfo until
 * it reaches a finished state. It then checks that the worker succeeded and left an ongoing
 * notification with the device health title under id 123.
 */
package com.zenbevex.superapp.light.utils.notification

import android.app.Notification
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.utils.notification.widget.WidgetRecoveryWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetRecoveryWorkerTest {

    @Test
    fun missingWidgetIsPostedAgainAsDegradedNotification() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)
        val request = OneTimeWorkRequestBuilder<WidgetRecoveryWorker>()
            .setInputData(workDataOf("reason" to "task_removed"))
            .build()

        // result.get() blocks until the enqueue is recorded, so getWorkInfoById below can find the
        // request.
        WorkManager.getInstance(app).enqueue(request).result.get()

        val info = BackgroundTestSupport.await("recovery work") {
            // takeIf gives null while the state is ENQUEUED, BLOCKED or RUNNING, so polling goes
            // on until SUCCEEDED, FAILED or CANCELLED. The state is then asserted, so a failed run
            // shows as a wrong state, not a timeout.
            WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.takeIf { it.state.isFinished }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // No service and no heartbeat: on Android 12+ the plain ongoing notification stands in.
        val posted = BackgroundTestSupport.notification(app, 123)!!
        assertEquals(app.getString(R.string.device_health), BackgroundTestSupport.title(posted))
        // FLAG_ONGOING_EVENT is one bit of flags, so it is tested with a mask.
        assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }
}
