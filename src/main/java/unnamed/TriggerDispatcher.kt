package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity

/**
 * Posts the local trigger notifications: an app installed (INSTALL, with its label when known),
 * an app removed (UNINSTALL), and on unlock the reminder that trashed files expire soon (PUBA,
 * only with a custom id). A tap opens MainActivity with the notification's PushNotificationData
 * as JSON under CLICKED_TRIGGER_NOTIFICATION.
 */
class TriggerDispatcher private constructor() {

    companion object {
        private const val CHANNEL_ID = "trigger_notifications"
        private const val CHANNEL_NAME = "Alerts"
        private val instance = TriggerDispatcher()

        @JvmStatic
        fun get(): TriggerDispatcher = instance
    }

    /**
     * Returns true when a notification was posted. Nothing is posted while the user keeps
     * notifications off, or for a PUBA trigger without a custom id.
     */
    fun dispatch(type: TriggerType, context: Context, appName: String? = null, customId: String? = null): Boolean {
        val data = when (type) {
            TriggerType.INSTALL -> PushNotificationData(
                customId ?: "t_install",
                type.name,
                if (appName.isNullOrBlank()) R.string.new_app_installed else R.string.app_name_installed,
                if (appName.isNullOrBlank()) R.string.check_app_safety_features_after_installation_for_a_secure_experience
                else R.string.app_name_is_installed_check_it_for_threats_now,
                R.drawable.notification_security_icon,
                PushPayload.Trigger.Action.SECURITY
            )
            TriggerType.UNINSTALL -> PushNotificationData(
                customId ?: "t_uninstall",
                type.name,
                if (appName.isNullOrBlank()) R.string.check_junk_from_uninstalled_apps else R.string.uninstalled_app_name,
                R.string.check_for_leftover_files_after_uninstallation_optimize_your_storage,
                R.drawable.notification_junk_icon,
                PushPayload.Trigger.Action.MEMORY
            )
            TriggerType.PUBA -> {
                // Ids 63-65 say the trash clears in 3 days, 66-68 that it clears tomorrow.
                val titleRes = when (customId) {
                    "t_puba_63" -> R.string.files_will_be_deleted_in_3_days_check_trash
                    "t_puba_64" -> R.string.in_3_days_files_will_disappear_recover_files
                    "t_puba_65" -> R.string.your_trash_will_clear_in_3_days_review_it
                    "t_puba_66" -> R.string.final_reminder_trash_files_gone_tomorrow
                    "t_puba_67" -> R.string.last_chance_to_recover_files_from_trash
                    "t_puba_68" -> R.string.trash_clears_tomorrow_make_sure_nothing_s_lost
                    else -> return false
                }
                PushNotificationData(
                    customId,
                    type.name,
                    titleRes,
                    R.string.the_files_in_your_recycle_bin_will_be_automatically_deleted_very_soon,
                    R.drawable.notification_bin_icon,
                    PushPayload.Trigger.Action.TRASH
                )
            }
        }

        val notificationsEnabled = runCatching {
            NotificationStatusChecker(context).notificationManager.areNotificationsEnabled()
        }.getOrDefault(false)
        if (!notificationsEnabled) return false

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
        )

        val label = appName.orEmpty()
        val title = context.getString(data.titleRes, label)
        val description = context.getString(data.descriptionRes, label)
        // One notification per trigger type; a newer one of the same type replaces the older.
        val notificationId = 4100 + type.ordinal

        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("CLICKED_TRIGGER_NOTIFICATION", Gson().toJson(data))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(data.iconRes)
            .setContentTitle(title)
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            // Posted again on each unlock under the same id, so it alerts only the first time.
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(notificationId, notification)

        runCatching {
            Analytics.getInstance().logEvent(
                "push_show",
                mapOf(
                    "push_name" to data.name,
                    "push_type" to data.type,
                    "push_action" to data.action.actionKey,
                )
            )
        }
        return true
    }
}
