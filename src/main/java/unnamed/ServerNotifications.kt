/*
 * Builds and posts a custom notification from the fields of a server push. It registers two
 * channels and uses the heads-up channel while its importance stays high, else the tray channel.
 * It returns false without posting when notifications are off or neither channel qualifies. A tap
 * opens MainActivity with a JSON push payload plus the uuid, url and action extras. The collapsed
 * view shows the title and description, with an optional text color and an optional gradient
 * bitmap. After posting, it logs analytics and swallows any failure there.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlin.math.max

object ServerNotifications {
    /**
     * Lists the four push actions treated as server notification types.
     */
    val notificationTypes = listOf(
        PushPayload.Trigger.Action.MEMORY,
        PushPayload.Trigger.Action.SECURITY,
        PushPayload.Trigger.Action.DUPLICATE,
        PushPayload.Trigger.Action.TRASH,
    )

    fun showServerNotification(
        context: Context,
        title: String,
        description: String,
        uuid: String,
        url: String,
        textColor: String,
        gradientStart: String,
        gradientEnd: String,
        trigger: String,
        action: PushPayload.Trigger.Action,
    ): Boolean {
        // The !! makes a missing NotificationManager throw instead of returning false.
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        val headsUpChannel = NotificationChannel(
            "server_notifications",
            "Server Notifications",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            this.description = "Notifications from server-side pushes"
            enableVibration(true)
            enableLights(false)
        }

        val trayChannel = NotificationChannel(
            "server_notifications_tray",
            "Server Notification Tray",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            this.description = "Server messages shown in the notification tray"
        }

        // Creating a channel that already exists keeps the user's importance setting, so the
        // importance read further down reflects the user's changes. runCatching keeps a failure
        // here from stopping the post.
        runCatching { notificationManager.createNotificationChannel(headsUpChannel) }
        runCatching { notificationManager.createNotificationChannel(trayChannel) }

        // A failure during the check counts as disabled, and that leads to returning false.
        val notificationsEnabled = runCatching {
            NotificationStatusChecker(context).notificationManager.areNotificationsEnabled()
        }.getOrDefault(false)

        // Prefer the heads-up channel while it keeps high importance, else the tray channel unless it is disabled.
        val channelInfo = if (!notificationsEnabled) {
            null
        } else {
            val headsUpImportance = notificationManager.getNotificationChannel("server_notifications")?.importance
            // Example: if the user lowers the heads-up channel to default, importance 3 is below
            // high (4), so the tray channel is tried next.
            if (headsUpImportance != null && headsUpImportance >= NotificationManager.IMPORTANCE_HIGH) {
                NotificationChannelInfo(
                    "server_notifications",
                    "heads_up_tray",
                    true,
                )
            } else {
                val trayImportance = notificationManager.getNotificationChannel("server_notifications_tray")?.importance
                // Only a tray channel that is missing or switched off (IMPORTANCE_NONE) gives null
                // at this point, and with it a false result.
                if (trayImportance != null && trayImportance != NotificationManager.IMPORTANCE_NONE) {
                    NotificationChannelInfo(
                        "server_notifications_tray",
                        "tray",
                        false,
                    )
                } else {
                    null
                }
            }
        } ?: return false

        // surface is used only for analytics. headsUp sets the priority, the sound and vibration
        // defaults, and the heads-up view.
        val surface = channelInfo.surface
        val headsUp = channelInfo.headsUp

        val pushData = PushNotificationData(
            "server",
            "server",
            0,
            0,
            0,
            action
        )

        val actionType = action.actionKey

        val resultIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("FROM_FCM_NOTIFICATION", true)
            putExtra("CLICKED_TRIGGER_NOTIFICATION", Gson().toJson(pushData))
            // A blank uuid or url is left out entirely rather than sent as an empty extra.
            uuid.takeIf { it.isNotBlank() }?.let { putExtra("uuid", it) }
            url.takeIf { it.isNotBlank() }?.let { putExtra("url", it) }
            putExtra("action", actionType)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        // Because the request code and FLAG_UPDATE_CURRENT stay the same, each new post replaces
        // the extras of the earlier pending intent. FLAG_IMMUTABLE stops the receiving side from
        // changing them.
        val pendingIntent = PendingIntent.getActivity(
            context,
            3548,
            resultIntent,
            PendingIntent.FLAG_IMMUTABLE or
                    PendingIntent.FLAG_UPDATE_CURRENT
        )

        val displayMetrics = context.resources.displayMetrics
        val screenWidthPx = displayMetrics.widthPixels
        // Height is 64 dp converted to pixels, with a floor of 64 px. At density 2.75 it is 176
        // px.
        val targetHeightPx = max(
            (64 * displayMetrics.density).toInt(),
            64
        )

        val collapsed = RemoteViews(context.packageName, R.layout.notification_server).apply {
            setCharSequence(R.id.serverText, "setText", title)
            setCharSequence(R.id.serverDescription, "setText", description)
            setImageViewResource(R.id.serverIcon, R.drawable.notification_junk_icon)

            // A blank or unparsable color leaves the layout's own text colors in place.
            textColor.takeIf { it.isNotBlank() }?.let { hex ->
                val tone = runCatching { Color.parseColor(hex) }.getOrNull()
                if (tone != null) {
                    setTextColor(R.id.serverText, tone)
                    setTextColor(R.id.serverDescription, tone)
                }
            }
        }

        // Both ends must parse. If either fails, no background bitmap is made and the layout's own
        // background stays.
        val startColor = runCatching { Color.parseColor(gradientStart) }.getOrNull()
        val endColor = runCatching { Color.parseColor(gradientEnd) }.getOrNull()

        val roundedBg: Bitmap? = if (startColor != null && endColor != null) {
            val backgroundDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(startColor, endColor)
            ).apply { cornerRadius = 0f }

            // The bitmap spans the full screen width at the target height and is painted left to
            // right from the start color to the end color.
            Bitmap.createBitmap(
                screenWidthPx,
                targetHeightPx,
                Bitmap.Config.ARGB_8888
            ).also { bitmap ->
                val canvas = Canvas(bitmap)
                backgroundDrawable.setBounds(0, 0, canvas.width, canvas.height)
                backgroundDrawable.draw(canvas)
            }
        } else null

        if (roundedBg != null) {
            collapsed.setImageViewBitmap(R.id.serverRoot, roundedBg)
        }

        // Priority and defaults matter only where channels are not in effect. On channel-based
        // versions, the chosen channel's importance governs.
        val builder =
            NotificationCompat.Builder(context, channelInfo.channelId)
                .setSmallIcon(R.drawable.notification_junk_icon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setCustomContentView(collapsed)
                .setPriority(if (headsUp) Notification.PRIORITY_MAX else Notification.PRIORITY_DEFAULT)
                .setCustomBigContentView(null)
                .apply {
                    if (headsUp) {
                        setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                    }
                }

        // The heads-up view is left out on MIUI devices.
        if (headsUp && !DeviceUtil.isMiuiDevice(context)) {
            builder.setCustomHeadsUpContentView(collapsed)
        }

        // From API 31 the decorated style wraps the custom view in system chrome such as the app
        // icon and the time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }
        // Reusing the same id replaces any earlier server notification instead of adding another
        // one.
        notificationManager.notify(
            3548,
            builder.build()
        )

        // Analytics runs after notify, so a logging failure neither blocks the post nor changes
        // the true result.
        runCatching {
            Analytics.getInstance().logEvent(
                "push_show",
                mapOf(
                    "push_name" to "server",
                    "push_type" to "server",
                    "push_action" to action.actionKey,
                    "surface" to surface,
                )
            )

            // The extra engagement event fires only when trigger is exactly "engagement".
            if (trigger == "engagement") {
                Analytics.getInstance().logEvent(
                    "engagement_shown",
                    mapOf(
                        "surface" to surface,
                        "notification_id" to 3548,
                    )
                )
            }
        }

        return true
    }
}
