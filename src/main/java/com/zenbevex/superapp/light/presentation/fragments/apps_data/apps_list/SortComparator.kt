/*
 * Orders installed apps by sortKey in descending order, because b is compared before a.
 */
package com.zenbevex.superapp.light.presentation.fragments.apps_data.apps_list

import installed.InstalledApp

class SortComparator : Comparator<InstalledApp> {
    override fun compare(a: InstalledApp, b: InstalledApp): Int {
        return compareValues(b.sortKey, a.sortKey)
    }
}
