/*
 * Sorts apps largest first, because comparing o2 to o1 reverses the natural size order.
 */
package com.zenbevex.superapp.light.presentation.fragments.dangerous_apps

import model.AppInfo

class SizeComparator : Comparator<AppInfo> {
    override fun compare(o1: AppInfo, o2: AppInfo): Int {
        return o2.size.compareTo(o1.size)
    }
}
