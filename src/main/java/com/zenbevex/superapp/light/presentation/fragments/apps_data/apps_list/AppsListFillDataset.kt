/*
 * Gets each app's icon through PackageManager, then queues one IconLoadTask per app and a final
 * ScanCompletionTask on the shared executor. All of these tasks share a latch sized to the app
 * list. isLoading is set false on the main thread first. An app whose package is not found gets a
 * null icon and is still queued.
 */
package com.zenbevex.superapp.light.presentation.fragments.apps_data.apps_list

import scanning.ScanCompletionTask
import apps.IconLoadTask
import callback.ScanResultCallback
import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch

class AppsListFillDataset(
    private val viewModel: AppsListViewModel,
    private val context: Context,
    private val callback: ScanResultCallback
) {
    suspend fun fill() {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = false
        }

        // The app list must be non-null here, because !! throws otherwise.
        val latch = CountDownLatch(viewModel.apps.value!!.size)

        viewModel.apps.value?.forEach { app ->
            val packageManager = context.packageManager
            app.icon = try {
                packageManager.getApplicationIcon(
                    packageManager.getApplicationInfo(
                        app.packageName, 0
                    )
                )
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }

            val executor = viewModel.executor
            if (!executor.isShutdown) {
                viewModel.executor.submit(IconLoadTask(app, latch))
            }
        }

        if (!viewModel.executor.isShutdown) {
            viewModel.executor.submit(
                ScanCompletionTask(
                    latch = latch,
                    context = context,
                    callback = callback, viewModel = viewModel
                )
            )
        }
        // The executor is shut down after this fill, so a later fill submits nothing.
        viewModel.executor.shutdown()
    }
}
