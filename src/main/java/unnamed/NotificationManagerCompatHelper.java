/*
 * Keeps a context together with the NotificationManager taken from it at construction.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationManagerCompatHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationManagerCompatHelper(Context context) {
        this.context = context;
        // "notification" is the value of Context.NOTIFICATION_SERVICE; the service is looked up
        // once, here.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    static {
        new HashSet();
    }
}
