/*
 * Queues widget work with isProcessQueue always true, with no version check and no reset of the
 * starting flag.
 */
package com.zenbevex.superapp.light.utils.notification.widget

import android.content.Context

internal class ProcessQueueStartJob(
    private val context: Context,
) {
    suspend fun run() {
        WidgetService.WidgetServiceDispatcher.enqueueWork(context, isProcessQueue = true)
    }
}
