/*
 * Keeps an ongoing notification that shows cleaning progress on screen by promoting this service
 * to the foreground and refreshing that notification on a timer. A start request flows from
 * startWidget through WidgetServiceDispatcher, which enqueues one unique WidgetServiceWorker job.
 * That worker calls requestStart, which sends a START_FOREGROUND intent that onStartCommand turns
 * into a foreground promotion. Shared companion state (the starting and startPending flags, the
 * running flag and a lock around notify, cancel and foreground calls) keeps starts from
 * overlapping and records whether the service is up. When promotion is refused, a plain "degraded"
 * notification is posted instead; onCreate's heartbeat loop republishes every five minutes and
 * stops the service once notifications can no longer be shown.
 */
package com.zenbevex.superapp.light.utils.notification.widget

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.Analytics
import unnamed.AnalyticsLogger
import unnamed.ApiCompatHelper
import unnamed.AppPrefKey
import unnamed.DeviceUtil
import unnamed.ErrorLogHelper
import unnamed.ForegroundServiceStarter
import unnamed.TrashDeleter
import unnamed.WidgetRecoveryDiagnostics

/**
 * Started-only service; its instance fields track whether this instance reached the foreground and
 * own the coroutine scope for the heartbeat loop and the post-start refresh, which onDestroy
 * cancels.
 */
class WidgetService : Service() {

    /**
     * Set to true only after the foreground start call returned without throwing in this instance;
     * onStartCommand checks it to skip re-promotion on repeated START_FOREGROUND intents, and
     * onDestroy checks it to decide whether stopForeground is needed.
     */
    private var foreground = false
    /**
     * A SupervisorJob keeps a failure in one launched coroutine from cancelling the heartbeat loop
     * or the other coroutines; the IO dispatcher suits the SharedPreferences writes and
     * notification building they do.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        // One ID is shared by notify, cancel and the pre-API-34 startForeground call, so every
        // update replaces the same notification instead of stacking a new one.
        private const val NOTIFICATION_ID = 123
        private const val CHANNEL_ID = "widget_notices_channel_id"
        private const val CHANNEL_NAME = "Widget Notices"
        private const val CHANNEL_DESCRIPTION = "Widget"
        // 5 × 60 × 1000 = 300,000 ms between heartbeat ticks.
        private const val HEARTBEAT_INTERVAL_MILLIS = 5 * 60 * 1000L
        // FLAG_IMMUTABLE is required for PendingIntents on API 31+, and FLAG_UPDATE_CURRENT makes
        // a later getActivity call with the same request code overwrite the extras of the existing
        // PendingIntent.
        private const val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // True while a dispatcher coroutine is enqueueing the start job; WidgetServiceDispatcher
        // uses compareAndSet on it so that only one enqueue runs at a time.
        val starting = AtomicBoolean(false)
        // Raised by requestStart and cleared by onStartCommand, onDestroy or stopService, so that
        // at most one startForegroundService call is in flight; requestStart also clears it when
        // that call throws.
        private val startPending = AtomicBoolean(false)
        private const val START_ACTION = "START"
        private const val START_FOREGROUND_ACTION = "START_FOREGROUND"

        // Only the service and its companion write this, through the private setter; @Volatile
        // lets readers on worker and IO threads see the latest value without taking a lock.
        @Volatile
        var running = false
            private set

        // Serializes notify, cancel, startForeground and stopForeground, which run on the main, IO
        // and worker threads.
        private val lock = Any()

        // @Synchronized on the companion serializes the read–compare–write of the stored state.
        // Channel mapping: missing → "none", IMPORTANCE_NONE → "blocked", below HIGH →
        // "downgraded" (for example, DEFAULT is 3, which is below HIGH at 4), anything else →
        // "none". An event is logged only on a change into a non-"none" state; a change back to
        // "none" is stored silently. Importance is reported as -1000 when the channel is absent.
        @Synchronized
        fun logChannelState(context: Context) {
            val manager = context.getSystemService(NotificationManager::class.java)!!
            val channel = manager.getNotificationChannel(CHANNEL_ID)
            val state = when {
                channel == null -> "none"
                channel.importance == NotificationManager.IMPORTANCE_NONE -> "blocked"
                channel.importance < NotificationManager.IMPORTANCE_HIGH -> "downgraded"
                else -> "none"
            }

            val prefs = context.getSharedPreferences("widget_analytics", Context.MODE_PRIVATE)
            val lastState = prefs.getString("channel_limitation_state", "none")
            // Comparing with the stored value means a state that persists across many calls is
            // logged only once, when it first appears.
            if (lastState != state) {
                prefs.edit().putString("channel_limitation_state", state).apply()
                if (state != "none") {
                    Analytics.getInstance().logEvent(
                        "widget_channel_limited",
                        mapOf("state" to state, "importance" to (channel?.importance ?: -1000))
                    )
                }
            }
        }

        // Creating a channel whose ID already exists does not reset the importance the user chose;
        // it only refreshes the name and description. Any exception is logged and turned into
        // false, so callers can give up without wrapping the call themselves.
        fun createNotificationChannel(context: Context): Boolean {
            return try {
                val manager = context.getSystemService(NotificationManager::class.java)!!
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
                    description = CHANNEL_DESCRIPTION
                }
                manager.createNotificationChannel(channel)
                true
            } catch (e: Exception) {
                Log.e("WidgetService", "Channel error: ${e.javaClass.simpleName}", e)
                false
            }
        }

        // Entry point for showing the widget. It gives up when canShowNotifications says no. If
        // the service already runs, it republishes the notification only when it looks stale or
        // missing. Otherwise it logs which class asked for the start and hands off to the
        // dispatcher.
        fun startWidget(context: Context) {
            if (!canShowNotifications(context)) {
                Log.d("WidgetService", "Widget start skipped: widget or notifications disabled")
                return
            }

            val applicationContext = context.applicationContext
            // Recovery is scheduled on every call that passes the gate, whether or not the service
            // is already running.
            WidgetRecoveryWorker.scheduleRecovery(applicationContext)

            if (running) {
                Log.d("WidgetService", "No sense to start foreground -> already running")
                val prefs = context.getSharedPreferences("widget_recovery", Context.MODE_PRIVATE)
                val lastHeartbeat = prefs.getLong("last_heartbeat", 0L)
                // A stored 0 means no heartbeat was ever written, so the age becomes
                // Long.MAX_VALUE and forces a republish. A negative age, from the clock moving
                // back, is clamped to 0 and counts as fresh. Example: a heartbeat 20 minutes old
                // gives 1,200,000 ms, which is above 900,000, so updateNotification runs.
                val heartbeatAge = if (lastHeartbeat == 0L) {
                    Long.MAX_VALUE
                } else {
                    (System.currentTimeMillis() - lastHeartbeat).takeIf { it >= 0L } ?: 0L
                }
                val shouldRepublish = heartbeatAge > 15 * 60 * 1000L ||
                    !DeviceUtil.hasForegroundNotification(context)
                if (shouldRepublish) updateNotification(context)
            } else {
                // Name the caller after the first stack frame outside this service.
                val ownType = WidgetService::class.java.name
                val ownCompanion = "$ownType\$Companion"
                // Frames from this class and its nested or lambda classes share the ownType prefix
                // and are skipped. Example: the frame "com.example.ui.MainActivity$onCreate$1"
                // yields "MainActivity". An empty trace yields "Unknown".
                val caller = Throwable().stackTrace
                    .firstOrNull { frame ->
                        !frame.className.startsWith(ownType) && !frame.className.startsWith(ownCompanion)
                    }
                    ?.className
                    ?.substringAfterLast('.')
                    ?.substringBefore('$')
                    ?: "Unknown"
                Log.i("WidgetService", "start by $caller")
                // Wrapped in runCatching so an analytics failure cannot block the start.
                runCatching {
                    Analytics.getInstance().logEvent("widget_start_intent", mapOf("caller" to caller))
                }
                // A non-expedited dispatch uses the KEEP policy, so a start job that is already
                // queued is left in place rather than replaced.
                WidgetServiceDispatcher.dispatchStart(context, expedited = false)
            }
        }

        // Trims and lowercases the input, then matches "motorola" anywhere, or "moto" as the whole
        // string or followed by a space, hyphen or underscore. Example: "Moto G" → "moto g" →
        // true; "motoko" → false.
        fun isMotorola(model: String): Boolean {
            val manufacturerLower = model.lowercase(Locale.ROOT).trim()
            return manufacturerLower.contains("motorola") ||
                manufacturerLower == "moto" ||
                manufacturerLower.startsWith("moto ") ||
                manufacturerLower.startsWith("moto-") ||
                manufacturerLower.startsWith("moto_")

        }
        // Lowercases without trimming. It matches "xiaomi", "redmi" or "poco" anywhere, or "mi" as
        // the whole string or followed by a separator. Example: "Redmi Note 8" → true; "MIUI" →
        // false.
        fun isXiaomi(model: String): Boolean {
            val manufacturerLower = model.lowercase(Locale.ROOT)
            return manufacturerLower.contains("xiaomi") ||
                    manufacturerLower.contains("redmi") ||
                    manufacturerLower.contains("poco") ||
                    manufacturerLower == "mi" ||
                    manufacturerLower.startsWith("mi ") ||
                    manufacturerLower.startsWith("mi-") ||
                    manufacturerLower.startsWith("mi_")
        }

        // Lowercased match on "tecno", "infinix" or "itel" anywhere in the string. Example: "TECNO
        // KF6" → true.
        fun isTecno(model: String): Boolean {
            val manufacturerLower = model.lowercase(Locale.ROOT)
            return manufacturerLower.contains("tecno") ||
                    manufacturerLower.contains("infinix") ||
                    manufacturerLower.contains("itel") ||
                    manufacturerLower.startsWith("tecno ") ||
                    manufacturerLower.startsWith("infinix ") ||
                    manufacturerLower.startsWith("itel ")
        }


        // Matches "samsung" anywhere, or the "sm-"/"sm " model prefix. Example: Build.MODEL
        // "SM-G991B" → true even when the manufacturer string is not checked.
        fun isSamsung(model: String): Boolean {
            val manufacturerLower = model.lowercase(Locale.ROOT)
            return manufacturerLower.contains("samsung") ||
                    manufacturerLower.startsWith("sm-") ||
                    manufacturerLower.startsWith("sm ")
        }

        // Check if device should be flagged as restricted RemoteViews environment
        fun isRestrictedDevice(): Boolean {

            // Checks manufacturer, brand and model, and any single match flags the device; null
            // entries never match. Per API: 29 covers Xiaomi, Samsung and Tecno; 30 adds Motorola;
            // 31–33 always returns false; 34+ adds OPPO and Realme. Example: on API 32 a Xiaomi
            // device returns false.
            val restrictedManufacturers = listOf(Build.MANUFACTURER, Build.BRAND, Build.MODEL)

            return when {
                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                    restrictedManufacturers.any {  it?.let { isXiaomi(it) || isSamsung(it) || isTecno(it)  } ?: false}
                }
                Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
                    restrictedManufacturers.any { it?.let { isXiaomi(it) || isMotorola(it) || isSamsung(it) || isTecno(it) } ?: false}
                }
                // Android 14+: also OPPO and Realme
                Build.VERSION.SDK_INT >= 34 -> restrictedManufacturers.any { model ->
                    model?.let {
                        // OPPO and Realme are matched only as the whole trimmed name or followed
                        // by a space or hyphen. Example: brand "OPPO" → "oppo" → true.
                        val lowerCaseName = it.lowercase(Locale.ROOT).trim()
                        isXiaomi(it) || (lowerCaseName == "oppo" ||
                                lowerCaseName.startsWith("oppo ") ||
                                lowerCaseName.startsWith("oppo-")) ||
                                (lowerCaseName == "realme" ||
                                        lowerCaseName.startsWith("realme ") ||
                                        lowerCaseName.startsWith("realme-")) || isMotorola(it) || isSamsung(it) || isTecno(it)
                    } ?: false
                }
                else -> false
            }
        }

        // Any exception while reading the preference counts as disabled.
        fun isWidgetEnabled(context: Context): Boolean = runCatching {
            AppPrefKey.isWidgetShowAvailable(context.applicationContext)
        }.getOrDefault(false)

        // Builds one custom layout. A tap on the content opens MainActivity through
        // actionPendingIntent, and the cross uses closePendingIntent. When resolveUserFlow returns
        // true, the cross is hidden with INVISIBLE, which keeps its layout space. Both progress
        // bars get the same value on a 0–100 scale; the caller hides whichever one it doesn't
        // need.
        fun buildRemoteViews(
            context: Context, layoutId: Int, closePendingIntent: PendingIntent, actionPendingIntent: PendingIntent,
            progress: Int, title: SpannableString, status: SpannableString, button: SpannableString
        ): RemoteViews {
            return RemoteViews(context.packageName, layoutId).apply {
                setOnClickPendingIntent(R.id.content, actionPendingIntent)
                setOnClickPendingIntent(R.id.cross, closePendingIntent)
                if (AppPrefKey.resolveUserFlow(context)) {
                    setViewVisibility(R.id.cross, android.view.View.INVISIBLE)
                }
                setTextViewText(R.id.notification_title, title)
                setTextViewText(R.id.notification_status_text, status)
                setTextViewText(R.id.check, button)
                // A progress of 0 is drawn as 5 so the bar is never empty; every other value,
                // including negatives or values over 100, passes through unchanged.
                val safeProgress = progress.takeIf { it != 0 } ?: 5
                setProgressBar(R.id.widgetProgressBarLow, 100, safeProgress, false)
                setProgressBar(R.id.widgetProgressBarHigh, 100, safeProgress, false)
            }
        }

        // Builds the plain notification used for the first foreground promotion, the degraded
        // state and the fallbacks. Ongoing notifications are never auto-cancelled, and the silent
        // and alert-once settings keep repeated refreshes from making sounds.
        fun buildNotification(
            context: Context,
            ongoing: Boolean,
            withContentIntent: Boolean,
            priority: Int
        ): Notification {
            val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
                setSmallIcon(android.R.drawable.ic_dialog_info)
                setContentTitle(context.getString(R.string.device_health))
                setContentText(context.getString(R.string.fix_now))
                setPriority(priority)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                setOngoing(ongoing)
                setAutoCancel(!ongoing)
                setSilent(true)
                setOnlyAlertOnce(true)

                // Request code 12301 and these extras match the action intent in
                // updateNotification, so both resolve to the same PendingIntent and
                // FLAG_UPDATE_CURRENT rewrites it with identical content.
                if (withContentIntent) {
                    setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            12301,
                            Intent(context, MainActivity::class.java).apply {
                                putExtra("CLICKED_WIDGET_NOTIFICATION", true)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            },
                            pendingIntentFlags
                        )
                    )
                }
            }
            // On API 31+ the system may defer showing a foreground service notification by several
            // seconds; FOREGROUND_SERVICE_IMMEDIATE asks for it to be shown at once. A Throwable
            // here is only logged, and the notification is built without it.
            if (ongoing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    builder.setForegroundServiceBehavior(
                        NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE
                    )
                } catch (t: Throwable) {
                    Log.w("WidgetService", "Foreground service behavior is unavailable", t)
                }
            }
            return builder.build()
        }

        // Posting under the same ID replaces any earlier notification. Exceptions from notify
        // propagate on purpose, because updateNotification depends on them to switch to its
        // fallback.
        fun postNotification(context: Context, notification: Notification) {
            synchronized(lock) {
                context.getSystemService(NotificationManager::class.java)!!
                    .notify(NOTIFICATION_ID, notification)
            }
        }

        fun cancelNotification(context: Context) {
            synchronized(lock) {
                context.getSystemService(NotificationManager::class.java)!!.cancel(NOTIFICATION_ID)
            }
        }

        // Three gates, in order: the widget preference, the POST_NOTIFICATIONS runtime permission
        // on API 33+, and the app-level notification switch. The first failing gate returns false,
        // and so does any exception. Channel importance is not checked here.
        fun canShowNotifications(context: Context): Boolean = runCatching {
            if (!isWidgetEnabled(context)) return false

            // Check Android 13+ POST_NOTIFICATIONS permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.POST_NOTIFICATIONS"
                    ) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }

            // Check system settings
            try {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.areNotificationsEnabled()
            } catch (e: Exception) {
                Log.e("DeviceUtil", "Notification settings check failed: ${e.message}")
                false
            }
        }.getOrDefault(false)

        // Used when the service cannot be foreground: it posts the plain high-priority ongoing
        // notification without a service behind it. It then records last_notification and logs the
        // event. It returns false if a gate fails or a RuntimeException is thrown, and true once
        // the notification is posted.
        fun publishDegradedNotification(context: Context, reason: String): Boolean {
            if (!canShowNotifications(context)) {
                return false
            }
            if (!createNotificationChannel(context)) {
                return false
            }
            try {
                val notification = buildNotification(
                    context = context,
                    ongoing = true,
                    withContentIntent = true,
                    priority = NotificationCompat.PRIORITY_HIGH
                )
                postNotification(context, notification)
                context.getSharedPreferences("widget_recovery", Context.MODE_PRIVATE).edit()
                    .putLong("last_notification", System.currentTimeMillis())
                    .apply()
                Analytics.getInstance().logEvent(
                    "widget_notification_updated",
                    mapOf("state" to "degraded", "reason" to reason)
                )
                // The second event is logged only when markDegradedEntered returns true.
                if (WidgetRecoveryDiagnostics.markDegradedEntered(context, reason)) {
                    Analytics.getInstance().logEvent(
                        "widget_degraded_entered",
                        mapOf(
                            "reason" to reason,
                            "manufacturer" to Build.MANUFACTURER,
                            "api" to Build.VERSION.SDK_INT
                        )
                    )
                }
                return true
            } catch (e: RuntimeException) {
                Log.e("WidgetService", "Failed to publish degraded widget notification", e)
                return false
            }
        }

        // Returns false without doing anything if the service is running or a start is already
        // pending; compareAndSet lets only one concurrent caller through. startForegroundService
        // obliges the service to call startForeground soon after it starts, which onStartCommand
        // does. On a throw, for example when a background foreground start is refused on API 31+,
        // the flag is cleared and the exception is rethrown so WidgetServiceWorker can classify
        // it.
        fun requestStart(context: Context): Boolean {
            if (running || !startPending.compareAndSet(false, true)) return false
            try {
                val appContext = context.applicationContext
                val intent = Intent(appContext, WidgetService::class.java).apply {
                    putExtra("ACTION", START_FOREGROUND_ACTION)
                    putExtra("RESULT_CODE", Activity.RESULT_CANCELED)
                    putExtra("DATA", null as Parcelable?)
                }
                appContext.startForegroundService(intent)
                return true
            } catch (e: Exception) {
                startPending.set(false)
                throw e
            }
        }

        // Rebuilds and reposts the widget notification. It gives up if the widget preference is
        // off or the channel cannot be created. Restricted devices get the plain notification; the
        // rest get small and large custom views. If posting fails it tries the plain one, and
        // last_notification is stamped only when a post succeeds.
        fun updateNotification(context: Context): Boolean {
            if (!AppPrefKey.isWidgetShowAvailable(context.applicationContext)) {
                Log.w("WidgetService", "Widget disabled by user")
                Log.d("AnalyticsInfo", "Can't update widget because it's restricted by user")
                return false
            }

            if (!createNotificationChannel(context)) {
                Log.w("WidgetService", "Cannot update notification: channel creation failed")
                AnalyticsLogger.logReason(
                    "reason",
                    "createNotificationChannel is failed in updateNotification",
                    Analytics.getInstance(),
                    "widget_start_error")
                return false
            }

            Log.d("WidgetService", "Updating notification")

            val isRestrictedDevice = isRestrictedDevice()

            // Restricted devices are sent straight to the plain notification, with no custom views
            // built at all.
            val unsafeNotification: Notification = if (isRestrictedDevice) {
                Log.d("WidgetService", "Restricted RemoteViews device detected, keep plain notification on update")
                buildNotification(
                    context = context,
                    ongoing = true,
                    withContentIntent = true,
                    priority = NotificationCompat.PRIORITY_HIGH
                )
            } else {
                // Request codes 12301 and 12302 differ because PendingIntent identity ignores
                // extras; with equal codes the close intent would overwrite the action intent's
                // extras under FLAG_UPDATE_CURRENT.
                val actionPendingIntent = PendingIntent.getActivity(
                    context,
                    12301,
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("CLICKED_WIDGET_NOTIFICATION", true)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    },
                    pendingIntentFlags
                )

                val closePendingIntent = PendingIntent.getActivity(
                    context,
                    12302,
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("CLICKED_WIDGET_NOTIFICATION", true)
                        putExtra("CLICKED_WIDGET_DISABLE_NOTIFICATION", true)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    },
                    pendingIntentFlags
                )


                val progress = AppPrefKey.getCleaningProgressPercent(context)

                val titleText = SpannableString(context.getString(R.string.device_health) + ": ")
                titleText.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, titleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val percentText = SpannableString("$progress%")
                percentText.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, percentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // At 100 or more, the button reads "improve", both bars are hidden and the status
                // becomes "completed". Below 100, the button reads "fix now" and only the low bar
                // stays visible. Example: 100 → completed; 99 → fix now with the low bar.
                val riskThreshold = 100
                val buttonTextId = if (progress >= riskThreshold) R.string.improve else R.string.fix_now
                val buttonText = SpannableString(context.getString(buttonTextId))
                buttonText.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, buttonText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                if (isRestrictedDevice) {
                    buildNotification(
                        context = context,
                        ongoing = true,
                        withContentIntent = true,
                        priority = NotificationCompat.PRIORITY_HIGH
                    )
                } else {
                    val openingLayout = R.layout.widget_notification_small
                    val layoutId = R.layout.widget_notification_large
                    val iconResId = R.drawable.notification_junk_icon

                    try {
                        val smallView = buildRemoteViews(context, openingLayout, closePendingIntent, actionPendingIntent,
                            progress, titleText, percentText, buttonText)

                        // Progress 0 is handled differently per view: the small view passes 0,
                        // which buildRemoteViews draws as 5, while the large view gets 3, which
                        // passes through. Example: 0 → small 5, large 3; 42 → both 42.
                        val effectiveProgress = if (progress == 0) 3 else progress
                        val bigView = buildRemoteViews(context, layoutId, closePendingIntent, actionPendingIntent,
                            effectiveProgress, titleText, percentText, buttonText)

                        if (progress >= riskThreshold) {
                            listOf(smallView, bigView).forEach { view ->
                                view.setViewVisibility(R.id.widgetProgressBarLow, android.view.View.GONE)
                                view.setViewVisibility(R.id.widgetProgressBarHigh, android.view.View.GONE)
                                view.setTextViewText(R.id.notification_status_text, context.getString(R.string.completed))
                            }
                        } else {
                            listOf(smallView, bigView).forEach { view ->
                                view.setViewVisibility(R.id.widgetProgressBarHigh, android.view.View.GONE)
                            }
                        }

                        // DecoratedCustomViewStyle wraps the custom views in the system header
                        // (icon and app name). setLocalOnly keeps the notification from being
                        // bridged to other devices such as wearables.
                        val notification = NotificationCompat.Builder(context, CHANNEL_ID).apply {
                            setSmallIcon(iconResId)
                            setCustomContentView(smallView)
                            setCustomBigContentView(bigView)
                            setPriority(NotificationCompat.PRIORITY_HIGH)
                            setCategory(NotificationCompat.CATEGORY_SERVICE)
                            setOngoing(true)
                            setAutoCancel(false)
                            setSilent(true)
                            setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            setColor(context.getColor(R.color.notification_icon_bg))
                            setLocalOnly(true)
                        }.build()

                        notification  // success case - return the notification
                    } catch (e: Exception) {
                        // Any exception while building the custom views is logged with the
                        // layout's resource entry name, and the plain notification is used
                        // instead.
                        val layoutName = context.resources.getResourceEntryName(openingLayout)
                        Log.e("WidgetService", "Notification layout $layoutName failed: ${e.message}")
                        Analytics.getInstance().logEvent(
                            "widget_ntf_create_error",
                            mapOf("reason" to (e.message ?: "unknown"), "layout" to layoutName)
                        )
                        Log.w("WidgetService", "Widget layouts failed, using simple notification")
                        buildNotification(
                            context = context,
                            ongoing = true,
                            withContentIntent = true,
                            priority = NotificationCompat.PRIORITY_HIGH
                        )
                    }
                }
            }

            // Post the notification; if that fails, fall back to the plain notification.
            if (AppPrefKey.isWidgetShowAvailable(context)) {
                // The first attempt posts the chosen notification. recoverCatching retries once
                // with the plain notification if that throws, and an exception from the retry is
                // also captured rather than propagated. The widget preference is read again just
                // before posting because it may have changed while the views were built.
                val posted = runCatching { postNotification(context, unsafeNotification) }.recoverCatching { error ->
                    Log.e("WidgetService", "notify() failed for custom widget notification: ${error.message}")
                    runCatching {
                        Analytics.getInstance().logEvent(
                            "widget_ntf_notify_error",
                            mapOf("reason" to (error.message ?: "unknown"), "fallback" to "simple")
                        )
                    }
                    postNotification(context, buildNotification(
                        context = context,
                        ongoing = true,
                        withContentIntent = true,
                        priority = NotificationCompat.PRIORITY_HIGH
                    ))
                }
                // Non-null only when both the first post and the plain fallback threw.
                val failure = posted.exceptionOrNull()
                if (failure != null) {
                    // Even the plain fallback failed.
                    ErrorLogHelper.logError("Plain fallback notify() also failed: ", failure.message, "WidgetService")
                    runCatching {
                        Analytics.getInstance().logEvent(
                            "widget_ntf_notify_error",
                            mapOf("reason" to (failure.message ?: "unknown"), "fallback" to "plain")
                        )
                    }
                    return false
                }
                // Read by startWidget's staleness logic elsewhere; written only after a successful
                // post.
                context.getSharedPreferences("widget_recovery", Context.MODE_PRIVATE).edit()
                    .putLong("last_notification", System.currentTimeMillis())
                    .apply()
                return true
            } else {
                // The preference was turned off between the first check and posting, so any
                // visible notification is removed.
                cancelNotification(context)
                return false
            }
        }

        // Cancels recovery and clears startPending before stopping, so a later start is not
        // blocked. running is not reset here; it is reset in onDestroy once the system destroys
        // the service. Exceptions are logged and reported rather than thrown.
        fun stopService(context: Context) {
            val applicationContext = context.applicationContext
            WidgetRecoveryWorker.cancelRecovery(applicationContext)
            startPending.set(false)
            try {
                context.stopService(Intent(context, WidgetService::class.java))
                cancelNotification(context)
                Analytics.getInstance().logEvent("widget_stop_call")
            } catch (e: Exception) {
                ErrorLogHelper.logError("Error stopping service: ", e.message, "WidgetService")
                AnalyticsLogger.logReason(
                    "error",
                    e.message.orEmpty(),
                    Analytics.getInstance(),
                    "widget_stop_error"
                )
            }
        }
    }

    /**
     * Collapses concurrent start requests into a single WorkManager job; it has its own scope
     * because it is used from the companion, outside any service instance.
     */
    object WidgetServiceDispatcher {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * When another enqueue is already in progress, a non-expedited call is dropped. An
         * expedited call on API 31+ then tries requestStart directly on IO, with its exceptions
         * swallowed. Otherwise it enqueues the work and clears starting in finally, so the flag is
         * reset even if enqueueWork throws.
         */
        fun dispatchStart(context: Context, expedited: Boolean) {
            if (!canShowNotifications(context)) {
                return
            }

            if (!starting.compareAndSet(false, true)) {
                if (expedited && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    scope.launch { runCatching { requestStart(context) } }
                }
                return
            }

            scope.launch {
                try {
                    enqueueWork(context, expedited)
                } finally {
                    starting.set(false)
                }
            }
        }

        /**
         * WorkManager is initialized here when nothing else did so. With linear backoff, retries
         * wait about 15, 30 and 45 s, and so on. An expedited request falls back to regular work
         * when the expedited quota is used up. REPLACE, for expedited calls, cancels any queued
         * "WidgetServiceTask"; KEEP, for the rest, leaves an existing one untouched. Failures are
         * logged and reported, never thrown.
         */
        fun enqueueWork(context: Context, expedited: Boolean) {
            try {
                if (!WorkManager.isInitialized()) {
                    WorkManager.initialize(context, Configuration.Builder().build())
                }
                val requestBuilder = OneTimeWorkRequestBuilder<WidgetServiceWorker>().apply {
                    setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.SECONDS)
                    if (expedited) {
                        setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    }
                }
                val policy = if (expedited) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
                WorkManager.getInstance(context).enqueueUniqueWork(
                    "WidgetServiceTask", policy, requestBuilder.build()
                )
            } catch (e: Exception) {
                Log.e("WidgetServiceDispatcher", "Failed to enqueue widget service work", e)
                Analytics.getInstance().logEvent(
                    "widget_start_error",
                    mapOf(
                        "reason" to "work_manager_enqueue_failed",
                        "error_type" to e.javaClass.simpleName
                    )
                )
            }
        }

    }

    /**
     * Returns null because the service is started only, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // The first tick comes after a full interval. Each tick rechecks canShowNotifications and,
        // if it fails, leaves the foreground and stops the service on the main thread. Otherwise
        // it stamps the heartbeat, refreshes the notification and may clear expired trash. Each
        // step catches its own exceptions so one failure doesn't end the loop.
        scope.launch {
            while (isActive) {
                delay(HEARTBEAT_INTERVAL_MILLIS)
                if (!canShowNotifications(applicationContext)) {
                    withContext(Dispatchers.Main) {
                        synchronized(lock) { stopForeground(STOP_FOREGROUND_REMOVE) }
                        stopSelf()
                    }
                    break
                }
                try {
                    // The heartbeat is written before updateNotification, so startWidget sees the
                    // loop as alive even when the refresh then fails.
                    applicationContext.getSharedPreferences("widget_recovery", MODE_PRIVATE).edit()
                        .putLong("last_heartbeat", System.currentTimeMillis())
                        .apply()
                    updateNotification(applicationContext)
                } catch (e: Exception) {
                    Log.d("AnalyticsInfo", e.message.toString())
                    ErrorLogHelper.logError("Error updating notification: ", e.message, "WidgetService")
                }

                try {
                    val preferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", MODE_PRIVATE)
                    val lastTime = preferences.getLong("TRASH_MANAGER_LAST_CLEAR_TIME_KEY", 0L)
                    val timeDifference = System.currentTimeMillis() - lastTime
                    // Because a tick comes about every 5 minutes, this fires roughly every third
                    // tick. A stored 0 means the first tick clears at once. The timestamp is saved
                    // before the launch so that the next tick does not start another clearing.
                    if (timeDifference >= 15 * 60 * 1000L) {
                        applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", MODE_PRIVATE)
                            .edit()
                            .putLong(
                                "TRASH_MANAGER_LAST_CLEAR_TIME_KEY",
                                System.currentTimeMillis()
                            )
                            .apply()
                        val trashContext = applicationContext.applicationContext
                        // Runs in TrashDeleter's scope rather than this service's scope, so
                        // scope.cancel() in onDestroy does not reach it.
                        TrashDeleter.scope.launch { TrashDeleter.clearExpiredTrash(trashContext) }
                    }
                } catch (e: Exception) {
                    Log.d("AnalyticsInfo", e.message.toString())
                    ErrorLogHelper.logError("Error executing trash bin clearing: ", e.message, "WidgetService")
                }
            }
        }
    }

    /**
     * Resets running and startPending so the next startWidget dispatches a new start.
     * stopForeground is called only if this instance reached the foreground. Cancelling the scope
     * ends the heartbeat loop and any pending refresh.
     */
    override fun onDestroy() {
        Log.i("WidgetService", "Service onDestroy called")
        val wasForeground = foreground
        foreground = false
        running = false
        startPending.set(false)
        if (wasForeground) {
            runCatching {
                synchronized(lock) { stopForeground(STOP_FOREGROUND_REMOVE) }
            }
        }
        scope.cancel()
        super.onDestroy()
    }

    /**
     * A null intent arrives when the system recreates a START_STICKY service after its process was
     * killed; it is treated as a START_FOREGROUND request. Requests are then dispatched on the
     * ACTION extra.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("WidgetService", "onStartCommand called")
        val actualIntent = intent ?: Intent(this, WidgetService::class.java).apply {
            putExtra("ACTION", START_FOREGROUND_ACTION)
            putExtra("RESULT_CODE", Activity.RESULT_CANCELED)
            putExtra("DATA", null as Parcelable?)
        }
        super.onStartCommand(actualIntent, flags, startId)

        if (actualIntent.hasExtra("ACTION") &&
            actualIntent.getStringExtra("ACTION") == START_FOREGROUND_ACTION
            ) {

            val started: Boolean
            // An instance already in the foreground counts as started without reposting anything.
            if (!foreground) {
                if (!createNotificationChannel(this)) {
                    Log.e("WidgetService", "Cannot promote widget service: notification channel is unavailable")
                    runCatching {
                        Analytics.getInstance().logEvent(
                            "widget_start_error",
                            mapOf("reason" to "foreground_notification_channel_unavailable")
                        )
                    }
                    started = false
                    stopSelf()
                } else {
                    // The first notification is low priority and has no tap target;
                    // updateNotification replaces it right after a successful promotion. On API
                    // 34+ the promotion goes through ForegroundServiceStarter, and below that
                    // through startForeground under the shared ID.
                    val startResult = runCatching {
                        val notification = buildNotification(
                            context = this,
                            ongoing = true,
                            withContentIntent = false,
                            priority = NotificationCompat.PRIORITY_LOW
                        )

                        synchronized(lock) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                ForegroundServiceStarter.startForegroundService(
                                    this,
                                    notification
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                startForeground(NOTIFICATION_ID, notification)
                            }
                        }
                    }
                    val failure = startResult.exceptionOrNull()
                    if (failure == null) {
                        foreground = true
                        running = true
                        // Read before the launch, and null if reading fails; reportDegradedExit
                        // receives it after the rich notification is posted.
                        val lastDegradedEvent = runCatching {
                            WidgetRecoveryDiagnostics.consumeDegradedEventAt(this)
                        }.getOrNull()
                        // Stamping the heartbeat here makes startWidget treat a freshly promoted
                        // service as current instead of republishing at once.
                        runCatching {
                            getSharedPreferences("widget_recovery", MODE_PRIVATE).edit()
                                .putLong("last_heartbeat", System.currentTimeMillis())
                                .apply()
                        }
                        scope.launch {
                            updateNotification(this@WidgetService)
                            WidgetRecoveryDiagnostics.reportDegradedExit(this@WidgetService, lastDegradedEvent)
                        }
                        started = true
                    } else {
                        // On failure the flags are cleared, the degraded notification keeps
                        // something visible, and the service stops itself.
                        foreground = false
                        running = false
                        Log.e("WidgetService", "Foreground promotion failed", failure)
                        runCatching {
                            Analytics.getInstance().logEvent(
                                "widget_start_error",
                                mapOf(
                                    "reason" to "foreground_promotion_failed",
                                    "error_type" to failure.javaClass.simpleName
                                )
                            )
                        }
                        publishDegradedNotification(this, "foreground_promotion_failed")
                        started = false
                        stopSelf()
                    }
                }
            } else {
                started = true
            }

            // Cleared on every START_FOREGROUND path so a later requestStart can proceed.
            // START_STICKY asks the system to recreate the service after a kill, which arrives as
            // the null intent handled above.
            startPending.set(false)
            return if (started) START_STICKY else START_NOT_STICKY
        }

        if (actualIntent.hasExtra("ACTION") &&
            actualIntent.getStringExtra("ACTION") == START_ACTION
        ) {
            // START marks the service as running without a foreground promotion.
            running = true
            startPending.set(false)
            return START_STICKY
        }

        // Any other or missing ACTION is reported and the service stops without asking to be
        // recreated.
        Analytics.getInstance().logEvent(
            "widget_start_error",
            mapOf("reason" to "invalid Start Foreground Intent ${actualIntent.getStringExtra("ACTION")}")
        )
        startPending.set(false)
        stopSelf()
        return START_NOT_STICKY
    }

    /**
     * Called when the user removes the app's task from recents. It schedules WidgetRecoveryWorker
     * with a 16-minute delay under a unique name, and REPLACE restarts that delay on each removal.
     * Scheduling failures are only logged.
     */
    override fun onTaskRemoved(intent: Intent?) {
        val context = applicationContext
        runCatching {
            WidgetRecoveryWorker.initializeWorkManager(context)
            val request = OneTimeWorkRequestBuilder<WidgetRecoveryWorker>()
                .setInputData(workDataOf("reason" to "task_removed"))
                .setInitialDelay(
                    16,
                    TimeUnit.MINUTES
                )
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "WidgetTaskRemovedRecovery",
                ExistingWorkPolicy.REPLACE,
                listOf(request)
            )
        }.onFailure { error ->
            Log.e("WidgetRecoveryWorker", "Unable to schedule task-removed widget recovery", error)
        }
        super.onTaskRemoved(intent)
    }

    /**
     * Runs on WorkManager's background thread. It returns success without doing anything when
     * notifications are gated. A false result from requestStart, because the service is running or
     * a start is pending, also counts as success.
     */
    class WidgetServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            val ctx = applicationContext
            if (!canShowNotifications(ctx)) {
                return Result.success()
            }

            try {
                requestStart(ctx)
            } catch (e: Exception) {
                ErrorLogHelper.logError("Error: ", e.message, "WidgetServiceWorker")
                // A refused foreground start on API 31+ is not retried; the degraded notification
                // is posted instead and the job ends successfully.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ApiCompatHelper.isForegroundStartNotAllowed(e)) {
                    publishDegradedNotification(ctx, "work_manager_start_denied")
                    return Result.success()
                }
                val reason = e.javaClass.simpleName
                // runAttemptCount starts at 0, so runs 1–4 retry, and on the fifth run attempt = 5
                // gives up with a logged failure.
                val attempt = runAttemptCount + 1
                return if (attempt < 5) {
                    Result.retry()
                } else {
                    Analytics.getInstance().logEvent(
                        "widget_start_error",
                        mapOf(
                            "reason" to "work_manager_start_gave_up",
                            "failure_reason" to reason,
                            "attempt" to attempt
                        )
                    )
                    Result.failure()
                }
            }
            return Result.success()
        }
    }

}
