/*
 * Measures committed items, mapping each item to the summed size of its paths.
 */
package com.zenbevex.superapp.light.presentation.fragments.system

import kotlinx.coroutines.coroutineScope
import unnamed.SystemItem

internal suspend fun applyCommittedMeasured(
    committed: List<Pair<SystemItem, Set<String>>>
): Map<SystemItem, Long> = coroutineScope {
    // A repeated item keeps the size from its last entry.
    committed.associate { (item, fileSet) ->
        item to SystemViewModel.SizeCalculator.sumPathSizes(fileSet)
    }
}
