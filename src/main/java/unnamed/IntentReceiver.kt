/*
 * Broadcast receiver that passes each received Intent straight to listener and ignores the Context
 * argument.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class IntentReceiver(
    @JvmField val listener: BroadcastListener<Any>,
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        listener.onIntent(intent)
    }
}
