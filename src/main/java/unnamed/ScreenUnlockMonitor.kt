package unnamed

import android.content.Context
import com.zenbevex.superapp.light.utils.notification.triggers.events.screen_unlock.ScreenUnlockReceiver

class ScreenUnlockMonitor(context: Context) {

    /**
     * The application context is kept so the monitor never holds on to an activity.
     */
    val appContext: Context = context.applicationContext
    val receiver = ScreenUnlockReceiver()

    /**
     * Whether receiver is currently registered.
     */
    var registered = false
}
