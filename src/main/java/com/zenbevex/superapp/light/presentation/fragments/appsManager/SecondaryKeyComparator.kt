/*
 * Orders AppItem values by name, descending, since rhs is compared against lhs.
 */
package com.zenbevex.superapp.light.presentation.fragments.appsManager

import unnamed.AppItem

class SecondaryKeyComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues((rhs as AppItem).name,
            (lhs as AppItem).name)
    }
}
