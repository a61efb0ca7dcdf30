/*
 * Clears selections, then fills in each app's icon, APK size, risk level and user-app flag. It
 * then queues one latch countdown per app plus a final scan task on the executor, and shuts the
 * executor down.
 */
package com.zenbevex.superapp.light.presentation.fragments.dangerous_apps

import latch.CountDownRunnable
import scan.AppScanTask
import callback.ScanResultCallback
import android.content.Context
import android.content.pm.PackageManager
import viewmodel.DangerousAppsViewModelState
import state.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CountDownLatch

internal suspend fun DangerousAppsViewModelState.fillDatasetBody(
    context: Context,
    resultCallback: ScanResultCallback
) {
    AppState.states.all().forEach {
        it.selected = false
    }

    withContext(Dispatchers.Main) {
        isLoading.value = false
    }

    // One count per app; each app's runnable is queued before the final scan task
    val countDownLatch =
        CountDownLatch(apps.value!!.size)

    apps.value?.forEach { app ->
        try {
            val path: String = context.packageManager.getApplicationInfo(
                app.packageName,
                0
            ).publicSourceDir

            // File.length returns 0 when the path cannot be read, so such an app gets a size of 0.
            File(path).length().also { bytes ->
                val packageManager = context.packageManager
                // Looks up the application info a second time; a missing package leaves the icon
                // null.
                app.icon = try {
                    val applicationInfo = packageManager.getApplicationInfo(app.packageName, 0)
                    packageManager.getApplicationIcon(applicationInfo)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                app.size = bytes
                app.riskLevel = checkRisk(
                    context.packageManager, app
                )
                app.isUserApp = !app.isSystemApp
            }
        } catch (ignored: Exception) {
        }

        // Submitting after shutdown would throw RejectedExecutionException, so this check guards
        // the call.
        if (!executor.isShutdown) {
            executor.submit(
                CountDownRunnable(
                    countDownLatch
                )
            )
        }
    }

    if (!executor.isShutdown) {
        executor.submit(
            AppScanTask(
                countDownLatch, context,
                resultCallback, this@fillDatasetBody
            )
        )
    }

    // Tasks already queued still run, but later calls on this executor submit nothing.
    executor.shutdown()
}
