package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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

    /**
     * Listens for the user unlocking the screen; a second call does nothing.
     */
    fun register() {
        if (registered) return
        appContext.registerReceiver(receiver, IntentFilter(Intent.ACTION_USER_PRESENT))
        registered = true
    }

    fun unregister() {
        if (!registered) return
        try {
            appContext.unregisterReceiver(receiver)
        } catch (_: IllegalArgumentException) {
            // Already unregistered by the system.
        }
        registered = false
    }
}
