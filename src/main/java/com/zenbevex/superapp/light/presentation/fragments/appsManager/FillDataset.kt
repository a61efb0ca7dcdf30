/*
 * Fills each app entry in the view model's list with its icon, package file size, matching
 * permissions and removable flag, then queues an AppsDatasetLoader. The loaded flag is cleared on
 * the main thread first. Each entry submits one latch countdown to the shared executor, and the
 * loader, submitted after them, gets that latch.
 */
package com.zenbevex.superapp.light.presentation.fragments.appsManager

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppsDatasetLoader
import unnamed.DatasetListener
import unnamed.PermissionScanViewModel
import unnamed.PermissionScanViewModel.Companion.findMatchingPermissions

suspend fun fillDataset(
    value: PermissionScanViewModel,
    context: Context,
    listener: DatasetListener,
) {
    withContext(Dispatchers.Main) {
        value.mutableLoaded.value = false
    }

    val dataset = value.mutableApps
    val executor = value.executor
    // The latch starts at the list size, one count per entry.
    val doneSignal = CountDownLatch(dataset.value!!.size)
    for (entry in dataset.value.orEmpty()) {
        // A failure for an entry is swallowed, so that entry keeps its earlier field values.
        try {
            val appInfo = context.packageManager.getApplicationInfo(entry.packageName, 0)!!.publicSourceDir!!
            val packageSize = File(appInfo).length()
            entry.icon = getAppIconDrawable(context.packageManager!!, entry.packageName)
            entry.size = packageSize
            entry.permissions = value.findMatchingPermissions(context.packageManager!!, entry)
            // Trusted apps are marked non-removable.
            entry.isRemovable = !entry.isTrusted
        } catch (ignored: Exception) {
        }
        if (!executor.isShutdown) {
            executor.submit(Runnable { doneSignal.countDown() })
        }
    }

    if (!executor.isShutdown) {
        executor.submit(AppsDatasetLoader(
            doneSignal,
            context,
            listener,
            value
        ))
    }
    // Shutdown lets queued tasks, including the loader, finish but rejects new ones.
    executor.shutdown()
}

/**
 * Returns null instead of throwing when the package is not installed.
 */
private fun getAppIconDrawable(packageManager: PackageManager, packageName: String): Drawable? {
    return try {
        val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
        packageManager.getApplicationIcon(applicationInfo)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }
}
