/*
 * Tests whether a scanned file matches an entry in the given AppListItem list, relying on
 * AppListItem equality.
 */
package com.zenbevex.superapp.light.presentation.fragments.antivirus

import scanned.ScannedFile
import trusted.AppListItem
import category.AppCategory

class TrustedFileFilter(private val appItems: List<AppListItem>) : (ScannedFile) -> Boolean {
    /**
     * The rebuilt entry uses the TRUSTED_FILE category, and its path is the uri string with every
     * occurrence of the name removed, not only the trailing one.
     */
    override fun invoke(file: ScannedFile): Boolean {
        // The stored path is the file's uri without its name
        val item = AppListItem(
            file.name,
            file.fullPath.uri.toString().replace(file.name, ""),
            AppCategory.TRUSTED_FILE.value
        )

        return appItems.contains(item)
    }
}
