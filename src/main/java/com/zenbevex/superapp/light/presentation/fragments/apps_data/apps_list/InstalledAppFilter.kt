/*
 * Tests whether an installed app is in the given list by building an AppListItem from its path,
 * package name and APPLICATION category, then comparing by equality.
 */
package com.zenbevex.superapp.light.presentation.fragments.apps_data.apps_list

import trusted.AppListItem
import installed.InstalledApp
import category.AppCategory

class InstalledAppFilter(private val appItems: List<AppListItem>) : (InstalledApp) -> Boolean {
    override fun invoke(app: InstalledApp): Boolean {
        val installedItem = AppListItem(
            app.path, app.packageName,
            AppCategory.APPLICATION.value
        )

        return appItems.contains(installedItem)
    }
}
