/*
 * On each broadcast, dispatches a PUBA trigger whose custom id depends on the stored trash entries
 * and their auto-delete setting. It then starts the widget service unless a foreground
 * notification is already shown. A failure to start is logged to analytics instead of thrown.
 */
package com.zenbevex.superapp.light.utils.notification.triggers.events.screen_unlock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import unnamed.Analytics
import unnamed.DeviceUtil
import unnamed.TrashDeleter
import unnamed.TriggerDispatcher
import unnamed.TriggerType

class ScreenUnlockReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The trigger is dispatched before the notification check, so it fires even when the
        // widget start is skipped.
        TriggerDispatcher.get().dispatch(TriggerType.PUBA, context, customId = pickCustomId(context))

        if (DeviceUtil.hasForegroundNotification(context)) {
            return
        }

        try {
            WidgetService.startWidget(context)
        } catch (e: Exception) {
            Analytics.getInstance().logError(e.message.toString())
        }
    }

    // Custom id for the PUBA trigger, chosen by level when stored entries exist
    private fun pickCustomId(context: Context): String? {
        var entryCount = 0
        // Only whether the count is zero matters, and each entry is visited just to count it.
        TrashDeleter.forEachTrashItem(context) { entryCount++ }
        if (entryCount <= 0) {
            return null
        }
        val midLevelIds = listOf("t_puba_63", "t_puba_64", "t_puba_65")
        val lowLevelIds = listOf("t_puba_66", "t_puba_67", "t_puba_68")
        val level = TrashDeleter.getTrashInfo(context).autoDeleteDays
        // For example, autoDeleteDays 0 or 1 picks from the low list, 2 or 3 from the mid list,
        // and 4 or more yields null, the same as having no entries.
        return when {
            level <= 1 -> lowLevelIds.random()
            level <= 3 -> midLevelIds.random()
            else -> null
        }
    }

}
