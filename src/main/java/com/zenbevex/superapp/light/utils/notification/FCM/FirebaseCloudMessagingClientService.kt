/*
 * Handles incoming push messages and token refreshes. Each message first drives the widget
 * service: a high-priority message may start it, refresh it or stop it, while any other message
 * refreshes a running service or starts it through startWidget. Next it picks a title and body and
 * shows a server notification unless the ping is refresh-only, logs the payload keys and
 * priorities, and schedules the sync worker when "fsm" is non-blank. It ends by collecting device
 * stats into one analytics event. A token change only calls super and schedules the same worker
 * with false.
 */
package com.zenbevex.superapp.light.utils.notification.FCM

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.util.Log
import com.zenbevex.superapp.light.utils.notification.widget.WidgetRecoveryWorker
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.Analytics
import unnamed.ApiCompatHelper
import unnamed.DeviceUtil
import unnamed.ServerNotifications

/**
 * The messaging framework calls onMessageReceived for each delivered message and onNewToken when
 * the registration token changes.
 */
class FirebaseCloudMessagingClientService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("FCM", "onMessageReceived $message")

        // 1) FCM dane -> Map
        val data = message.data
        // orEmpty turns a missing key into "", so later checks use isNotEmpty and compare against
        // "refresh" with no null handling; for example, a message without widget_ping_mode gives
        // "", which still allows the content notification.
        val fsm = data["fsm"].orEmpty()
        val isTopic = data["is_topic"].orEmpty()
        val isToken = data["is_token"].orEmpty()
        val type = data["type"].orEmpty()
        val widgetPingMode = data["widget_ping_mode"].orEmpty()

        // 2) Sterowanie widgetem
        val isHighPriorityFcm = message.priority == RemoteMessage.PRIORITY_HIGH

        // The high-priority branch checks in this order: is the widget enabled, is the service
        // running, is the device below Android 12, and only then does it try a direct foreground
        // start.
        if (isHighPriorityFcm) {
            // When the widget is disabled, nothing is started or scheduled and this branch logs no
            // analytics event.
            if (!WidgetService.isWidgetEnabled(applicationContext)) {
                Log.d("WidgetService", "HIGH FCM widget start skipped: widget disabled")
            } else if (WidgetService.running) {
                // A running service whose notifications are blocked is stopped rather than
                // updated, and the stop is logged as failed with reason notifications_disabled.
                if (!WidgetService.canShowNotifications(applicationContext)) {
                    WidgetService.stopService(applicationContext)
                    Analytics.getInstance().logEvent(
                        "failed",
                        mapOf("trigger" to "high_fcm", "reason" to "notifications_disabled")
                    )
                } else {
                    // Recovery is scheduled before the update, so it stays queued even when
                    // updateNotification returns false.
                    WidgetRecoveryWorker.scheduleRecovery(applicationContext.applicationContext)
                    val handled = WidgetService.updateNotification(applicationContext)
                    Analytics.getInstance().logEvent(
                        if (handled) "widget_notification_updated" else "failed",
                        mapOf("trigger" to "high_fcm")
                    )
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // Below Android 12 the start goes through dispatchStart with expedited false, and
                // no analytics event is logged on this path.
                WidgetRecoveryWorker.scheduleRecovery(applicationContext.applicationContext)
                WidgetService.WidgetServiceDispatcher.dispatchStart(applicationContext, expedited = false)
            } else {
                try {
                    // The foreground_start_requested event is logged only when requestStart
                    // returns without throwing.
                    WidgetService.requestStart(applicationContext)
                    Analytics.getInstance().logEvent(
                        "foreground_start_requested",
                        mapOf("trigger" to "high_fcm")
                    )
                } catch (e: Exception) {
                    // The reason holds only the exception's simple class name, for example
                    // ForegroundServiceStartNotAllowedException, not its message.
                    Analytics.getInstance().logEvent(
                        "failed",
                        mapOf("trigger" to "high_fcm", "reason" to e.javaClass.simpleName)
                    )
                    // The SDK_INT check guards ApiCompatHelper.isForegroundStartNotAllowed,
                    // because ForegroundServiceStartNotAllowedException exists only from Android
                    // 12. When the start was denied, a degraded notification is shown. Any other
                    // exception falls back to dispatchStart with expedited = true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ApiCompatHelper.isForegroundStartNotAllowed(e)
                    ) {
                        WidgetService.publishDegradedNotification(
                            applicationContext,
                            "high_fcm_start_denied"
                        )
                    } else {
                        WidgetService.WidgetServiceDispatcher.dispatchStart(
                            applicationContext,
                            expedited = true
                        )
                    }
                }
                // This runs after both the success path and the catch path, so every Android 12+
                // start attempt leaves a recovery scheduled.
                WidgetRecoveryWorker.scheduleRecovery(applicationContext.applicationContext)
            }
        } else {
            // Unlike the high-priority branch, this branch never calls isWidgetEnabled and only
            // checks canShowNotifications.
            if (!WidgetService.canShowNotifications(applicationContext)) {
                Log.d("WidgetService", "FCM widget start skipped: widget or notifications disabled")
            } else {
                WidgetRecoveryWorker.scheduleRecovery(applicationContext.applicationContext)
                if (WidgetService.running) {
                    val handled = WidgetService.updateNotification(applicationContext)
                    Analytics.getInstance().logEvent(
                        if (handled) "widget_notification_updated" else "failed",
                        mapOf(
                            "trigger" to "fcm",
                            "priority" to if (isHighPriorityFcm) "high" else "normal"
                        )
                    )
                } else {
                    // startWidget handles the start here, and this branch logs no analytics event
                    // of its own.
                    WidgetService.startWidget(applicationContext)
                }
            }
        }

        // 3) Treści powiadomienia — kolejność: notification payload > data payload
        val title = firstNonBlank(
            message.notification?.title,  // notification title (priorytet)
            data["titleText"],            // data titleText
            data["title"]                 // data title
        )

        // For example, an empty notification body, a data description of "Hi" and a data body of
        // "Yo" give "Hi", because firstNonBlank skips blank values.
        val description = firstNonBlank(
            message.notification?.body,   // notification body (priorytet)
            data["description"],          // data description
            data["body"]                  // data body
        )

        // Jeśli to refresh-only ping, nie pokazuj notyfikacji content.
        if (widgetPingMode != "refresh" && (!title.isNullOrBlank() || !description.isNullOrBlank())) {
            // Any Throwable from showing the notification is caught here, so the payload event,
            // worker scheduling and stats below still run.
            try {
                // uuid, url and the colour fields default to "". Trigger passes widgetPingMode,
                // which here is never "refresh". Action is picked at random from notificationTypes
                // on each call.
                ServerNotifications.showServerNotification(
                    context = applicationContext.applicationContext,
                    title = title,
                    description = description,
                    uuid = data["uuid"].orEmpty(),
                    url = data["url"].orEmpty(),
                    textColor = data["fontColor"].orEmpty(),
                    gradientStart = data["bgColorFrom"].orEmpty(),
                    gradientEnd = data["bgColorTo"].orEmpty(),
                    trigger = widgetPingMode,
                    action = ServerNotifications.notificationTypes.random()
                )
            } catch (e: Throwable) {
                // The nested try keeps a failure in analytics from escaping the catch block.
                try {
                    Analytics.getInstance().logEvent("Unable to show server notification: ${e.javaClass.simpleName}")
                } catch (ignored: Throwable) {
                }
            }
        }

        // Only non-empty string fields are copied, while the three priority entries are always
        // added. For example, originalPriority HIGH with priority NORMAL gives delivered_priority
        // "normal", original_priority "high" and priority_downgraded true.
        val payloadData = buildMap<String, Any> {
            if (fsm.isNotEmpty()) put("fsm", fsm)
            if (isTopic.isNotEmpty()) put("is_topic", isTopic)
            if (isToken.isNotEmpty()) put("is_token", isToken)
            if (type.isNotEmpty()) put("type", type)
            if (widgetPingMode.isNotEmpty()) put("widget_ping_mode", widgetPingMode)
            put(
                "delivered_priority",
                when (message.priority) {
                    RemoteMessage.PRIORITY_HIGH -> "high"
                    RemoteMessage.PRIORITY_NORMAL -> "normal"
                    else -> "unknown"
                }
            )
            put(
                "original_priority",
                when (message.originalPriority) {
                    RemoteMessage.PRIORITY_HIGH -> "high"
                    RemoteMessage.PRIORITY_NORMAL -> "normal"
                    else -> "unknown"
                }
            )
            put(
                "priority_downgraded",
                message.originalPriority == RemoteMessage.PRIORITY_HIGH &&
                    message.priority != RemoteMessage.PRIORITY_HIGH
            )
        }
        Log.d("FCM", "eventMap = $payloadData")
        Analytics.getInstance()
            .logEvent("fcm_received", payloadData)

        // This reads the raw map again with isNullOrBlank, so an "fsm" made only of whitespace is
        // logged above but does not schedule the worker.
        if (!data["fsm"].isNullOrBlank()) {
            // This call passes true, while onNewToken passes false.
            GarneNoFcmSyncWorker.Scheduler.schedule(applicationContext, true)
        }

        // 4) Statystyki systemowe; każdy błąd jest zapisywany w mapie zamiast wartości
        val stats = LinkedHashMap<String, Any>()
        try {
            stats["android_version"] = Build.VERSION.SDK_INT
            stats["app_version"] = "1.2.09g (26092121)"
        } catch (e: Exception) {
            Log.e("CheckStats", "Error getting basic info: ${e.javaClass.simpleName}")
            stats["error_basic_info"] = e.javaClass.simpleName
        }
        try {
            // The inner catch turns a failed NotificationManager lookup into false, so
            // error_notifications is set only when hasActiveNotifications or the map write throws.
            stats["notifications_active"] = DeviceUtil.hasActiveNotifications(this)
            val notificationsEnabled = try {
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
            } catch (e: Exception) {
                Log.e("DeviceUtil", "Notification settings check failed: ${e.message}")
                false
            }
            stats["notifications_enabled"] = notificationsEnabled
        } catch (e: Exception) {
            Log.e("CheckStats", "Notification check failed: ${e.message}")
            stats["error_notifications"] = e.javaClass.simpleName
        }
        try {
            // If the PowerManager lookup fails, the failure is logged and false is recorded, so
            // doze_mode_active is present even then.
            val deviceIdleMode = try {
                (getSystemService(Context.POWER_SERVICE) as PowerManager).isDeviceIdleMode
            } catch (e: Exception) {
                Log.e("DeviceUtil", "Doze mode check failed: ${e.message}")
                false
            }
            stats["doze_mode_active"] = deviceIdleMode
        } catch (e: Exception) {
            Log.e("CheckStats", "Doze check failed: ${e.message}")
            stats["error_doze"] = e.javaClass.simpleName
        }
        try {
            stats["bucket"] = DeviceUtil.getStandbyBucketName(this)
        } catch (e: Exception) {
            Log.e("CheckStats", "Bucket check failed: ${e.message}")
            stats["error_bucket"] = e.javaClass.simpleName
        }
        try {
            // putMemoryInfo writes into the same stats map, so a throw part-way may leave some
            // memory entries alongside error_memory.
            DeviceUtil.putMemoryInfo(this, stats)
        } catch (e: Exception) {
            Log.e("CheckStats", "Memory check failed: ${e.message}")
            stats["error_memory"] = e.javaClass.simpleName
        }
        // The stats event is sent once per message, after the sync worker has been scheduled.
        Analytics.getInstance()
            .logEvent("app_system_stats", stats)
    }

    override fun onNewToken(token: String) {
        Log.d("FCM", "OnNewToken Call With Token: $token")
        // super runs before the worker is scheduled with false, which is the only work done on a
        // token change.
        super.onNewToken(token)
        GarneNoFcmSyncWorker.Scheduler.schedule(applicationContext, false)
    }

    companion object {
        // Pierwsza wartość, która nie jest null ani pusta; w przeciwnym razie "".
        @JvmStatic
        fun firstNonBlank(vararg values: String?): String =
            values.firstOrNull { !it.isNullOrBlank() } ?: ""
    }
}
