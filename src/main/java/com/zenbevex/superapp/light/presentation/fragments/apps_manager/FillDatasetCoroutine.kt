/*
 * Fills in the icon, APK size, extra info and selectability of each app in the view model's list,
 * editing the items in place. It then queues one latch-bound task per app on the view model's
 * executor, followed by a completion task that gets the latch, the callback and the view model.
 * Because run shuts the executor down at the end, a second run on the same executor submits
 * nothing. The nested comparators and the filter sort and match AppInfo entries.
 */
package com.zenbevex.superapp.light.presentation.fragments.apps_manager

import items.AppListItem
import categories.AppCategory
import apps.AppInfo
import callbacks.ScanResultCallback
import tasks.CountDownTask
import viewmodel.AppsManagerViewModel
import viewmodel.ScanCompletionTask

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import com.zenbevex.superapp.light.presentation.app.App

import java.io.File
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FillDatasetCoroutine(
    val viewModel: AppsManagerViewModel,
    val context: Context,
    val callback: ScanResultCallback
) {

    suspend fun run() {
        // Only this flag update runs on the main dispatcher; the enrichment loop runs on the
        // caller's context.
        withContext(Dispatchers.Main) {
            viewModel.loading.value = false
        }
        // The latch count equals the list size. A null list throws here.
        val latch = CountDownLatch(viewModel.apps.value!!.size)
        val executor = viewModel.executor
        viewModel.apps.value?.forEach { app ->
            try {
                val packageInfo = context.packageManager.getApplicationInfo(app.packageName, 0)
                // The size is the byte length of the APK file at publicSourceDir.
                val packageSizeInByte = File(packageInfo.publicSourceDir).length()
                val icon = getIconFromPackageId(
                    context.packageManager,
                    app.packageName
                )
                app.icon = icon
                app.size = packageSizeInByte
                app.extra = viewModel.loadExtraInfo(context.packageManager, app)
                // System apps are marked as not selectable.
                app.isSelectable = !app.isSystem
            } catch (e: Exception) {
                // Failures leave the item as it is
            }
            // The task is queued even when the app failed above, so the number of queued tasks
            // still matches the latch count.
            if (!executor.isShutdown) {
                executor.submit(CountDownTask(latch, 5))
            }
        }
        if (!executor.isShutdown) {
            // This cast throws if the context is not an App instance.
            executor.submit(ScanCompletionTask(latch, context as App, callback, viewModel, 0))
        }
        executor.shutdown()
    }

    /**
     * Returns null for an unknown package. Other exceptions reach the catch in run.
     */
    private fun getIconFromPackageId(packageManager: PackageManager, packageName: String): Drawable? {
        return try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            packageManager.getApplicationIcon(applicationInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    class SecondaryComparator : Comparator<AppInfo> {
        override fun compare(o1: AppInfo, o2: AppInfo): Int {
            // The arguments are reversed, so the newest comes first: lastUpdated 200 sorts before
            // 100.
            return compareValues(o2.lastUpdated, o1.lastUpdated)
        }
    }

    class SizeComparator : Comparator<AppInfo> {
        override fun compare(o1: AppInfo, o2: AppInfo): Int {
            // The arguments are reversed, so the largest comes first: size 50 sorts before 10.
            return compareValues(o2.size, o1.size)
        }
    }

    /**
     * Keeps an AppInfo only if lastKnownApps contains an item equal to the one built here with the
     * APPLICATION category, its name and its packageName. The match relies on AppListItem's
     * equals.
     */
    class ActiveAppsFilter(val lastKnownApps: List<AppListItem>) : Function1<AppInfo, Boolean> {
        override fun invoke(p1: AppInfo): Boolean {
            val appListItem = AppListItem(
                category = AppCategory.APPLICATION.key,
                name = p1.name,
                packageName = p1.packageName
            )
            return lastKnownApps.contains(appListItem)
        }
    }
}
