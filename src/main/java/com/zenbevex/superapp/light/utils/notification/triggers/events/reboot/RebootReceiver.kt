/*
 * Restarts the widget service whenever this receiver gets a broadcast, without checking the
 * intent's action.
 */
package com.zenbevex.superapp.light.utils.notification.triggers.events.reboot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService

class RebootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        WidgetService.startWidget(context)
    }
}
