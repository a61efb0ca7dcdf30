package com.zenbevex.superapp.light.utils.notification

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

/**
 * Shared set-up of the background tests: the app from the manifest with notifications allowed,
 * and a WorkManager that runs work on the calling thread (in-memory database).
 */
object BackgroundTestSupport {

    fun app(): Application {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return app
    }

    /**
     * Also stops the widget the way the app does: its start flags live once per process, and a
     * start an earlier test requested never reached a service (Robolectric only records it), so
     * it would still count as pending.
     */
    fun initWorkManager(context: Context) {
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        )
        WidgetService.stopService(context)
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    fun <T> await(what: String, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Hands the intent to the receiver that the manifest registered (Robolectric matches manifest
     * receivers by action only, so intents carrying data reach them this way).
     */
    fun deliverToManifestReceiver(app: Application, intent: Intent, receiverClass: Class<out BroadcastReceiver>) {
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.first { receiverClass.isInstance(it) }
        receiver.onReceive(app, intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun notification(context: Context, id: Int): Notification? =
        shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(id)

    fun title(notification: Notification): String? =
        notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
}
