package com.zenbevex.superapp.light.presentation.fragments.appsManager

import unnamed.AppEntry

/**
 * Arguments are swapped, so entries sort largest first. Non-AppEntry elements throw
 * ClassCastException.
 */
class SizeComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues((rhs as AppEntry).size,
            (lhs as AppEntry).size)
    }
}
