/*
 * Orders scanned files by size, largest first, because the arguments to compareValues are swapped.
 */
package com.zenbevex.superapp.light.presentation.fragments.antivirus

import scanned.ScannedFile

class SizeDescComparator : Comparator<ScannedFile> {
    override fun compare(a: ScannedFile, b: ScannedFile): Int {
        return compareValues(b.size, a.size)
    }
}
