/*
 * Orders AppItem values by size, largest first, since rhs is compared against lhs.
 */
package com.zenbevex.superapp.light.presentation.fragments.appsManager

import unnamed.AppItem

class SizeComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues((rhs as AppItem).size,
            (lhs as AppItem).size)
    }
}
