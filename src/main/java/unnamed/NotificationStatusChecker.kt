package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Gives the app's notification manager, asked whether the user lets the app post notifications.
 */
class NotificationStatusChecker(context: Context) {
    @JvmField
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
