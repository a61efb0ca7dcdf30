/*
 * Moves the widget service into the foreground with notification id 123 and a fixed foreground
 * service type value.
 */
package unnamed;

import android.app.Notification;

import com.zenbevex.superapp.light.utils.notification.widget.WidgetService;

public final class ForegroundServiceStarter {

    public static void startForegroundService(WidgetService service, Notification notification) {
        service.startForeground(123, notification, 1073741824);
    }
}
