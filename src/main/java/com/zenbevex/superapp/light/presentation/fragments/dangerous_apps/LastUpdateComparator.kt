/*
 * Orders apps by lastUpdate, newest first, by swapping the compared operands.
 */
package com.zenbevex.superapp.light.presentation.fragments.dangerous_apps

import model.AppInfo

class LastUpdateComparator : Comparator<AppInfo> {
    override fun compare(o1: AppInfo, o2: AppInfo): Int {
        return o2.lastUpdate.compareTo(o1.lastUpdate)
    }
}
