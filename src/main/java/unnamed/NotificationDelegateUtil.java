/*
 * Clears the notification delegate by setting it to null on the given NotificationManager.
 */
package unnamed;

import android.app.NotificationManager;

public final class NotificationDelegateUtil {
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
