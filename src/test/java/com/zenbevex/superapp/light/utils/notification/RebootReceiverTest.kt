/*
 * Sends ACTION_BOOT_COMPLETED as an ordinary broadcast and checks two effects. WidgetService is
 * started with ACTION set to START_FOREGROUND, and exactly one unique work named
 * WidgetRecoveryWatchdog is waiting in ENQUEUED. WorkManager is set up before the broadcast
 * because both effects go through it.
 */
package com.zenbevex.superapp.light.utils.notification

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RebootReceiverTest {

    @Test
    fun bootCompletedStartsTheWidgetServiceAndSchedulesItsWatchdog() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))

        // The start goes through WorkManager (WidgetServiceTask) to startForegroundService.
        val started = BackgroundTestSupport.await("widget service start") { shadowOf(app).peekNextStartedService() }
        assertEquals(WidgetService::class.java.name, started.component?.className)
        assertEquals("START_FOREGROUND", started.getStringExtra("ACTION"))
        val watchdog = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WidgetRecoveryWatchdog").get()
        // single() also fails if more than one work sits under that unique name, so a duplicate
        // enqueue breaks the test as much as a missing one.
        assertEquals(WorkInfo.State.ENQUEUED, watchdog.single().state)
    }
}
