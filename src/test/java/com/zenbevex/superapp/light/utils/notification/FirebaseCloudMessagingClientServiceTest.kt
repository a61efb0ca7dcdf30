/*
 * Feeds intents to FirebaseCloudMessagingClientService through a Robolectric-built service, using
 * the library's messaging-event and new-token actions. It then checks the posted notification,
 * unique WorkManager work and started services. Each test grants the notification permission and
 * installs a WorkManager that runs work on the calling thread, so enqueued work is on record when
 * the assertions read it.
 */
package com.zenbevex.superapp.light.utils.notification

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.utils.notification.FCM.FirebaseCloudMessagingClientService
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseCloudMessagingClientServiceTest {

    private fun deliver(intent: Intent) {
        // Creates the service, then calls onStartCommand with flags 0 and start id 1, handing it
        // the intent whose extras are the message fields.
        Robolectric.buildService(FirebaseCloudMessagingClientService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun dataMessagePostsTheServerNotificationAndSchedulesForcedTokenSync() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)

        // A normal-priority data message with a title, a description and fsm set to "1".
        deliver(
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("google.priority", "normal")
                .putExtra("title", "Storage almost full")
                .putExtra("description", "Free up space now")
                .putExtra("fsm", "1")
        )

        // The notification's RemoteViews are inflated into a FrameLayout so the server texts can
        // be read from their views.
        val view = BackgroundTestSupport.notification(app, 3548)!!.contentView.apply(app, FrameLayout(app))
        assertEquals("Storage almost full", view.findViewById<TextView>(R.id.serverText)!!.text.toString())
        assertEquals("Free up space now", view.findViewById<TextView>(R.id.serverDescription)!!.text.toString())
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("GarneNoFcmForcedTokenSync").get()
        // Exactly one entry means the forced sync was enqueued once under that unique name.
        assertEquals(1, sync.size)
    }

    @Test
    fun highPriorityRefreshPingStartsTheWidgetWithoutAServerNotification() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)

        // High priority with widget_ping_mode "refresh"; the title is set, yet no notification is
        // expected.
        deliver(
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("google.priority", "high")
                .putExtra("widget_ping_mode", "refresh")
                .putExtra("title", "Storage almost full")
        )

        // Polls for up to 10 s, because the start can come after the main looper has run;
        // initWorkManager stopped the widget first, so no start left by an earlier test is
        // counted.
        val started = BackgroundTestSupport.await("widget service start") { shadowOf(app).peekNextStartedService() }
        assertEquals(WidgetService::class.java.name, started.component?.className)
        assertNull(BackgroundTestSupport.notification(app, 3548))
    }

    @Test
    fun newTokenSchedulesTokenSync() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)

        // A new token, unlike a data message, enqueues the normal sync rather than the forced one.
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"))

        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("GarneNoFcmNormalTokenSync").get()
        assertEquals(1, sync.size)
    }
}
