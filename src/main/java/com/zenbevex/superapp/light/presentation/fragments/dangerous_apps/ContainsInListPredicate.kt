/*
 * Tests whether an app appears in the given list as an application-category item.
 */
package com.zenbevex.superapp.light.presentation.fragments.dangerous_apps

import trust.AppListItem
import category.AppCategory
import model.AppInfo

class ContainsInListPredicate(private val list: ArrayList<AppListItem>) : (AppInfo) -> Boolean {
    override fun invoke(app: AppInfo): Boolean {
        // Builds a probe item from the app's name and package, so matching depends on
        // AppListItem's equals.
        return list.contains(
            AppListItem(
                name = app.name,
                packageName = app.packageName,
                category = AppCategory.APPLICATION.categoryName
            )
        )
    }
}
