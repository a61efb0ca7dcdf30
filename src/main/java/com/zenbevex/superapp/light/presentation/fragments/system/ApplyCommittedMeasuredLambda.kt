package com.zenbevex.superapp.light.presentation.fragments.system

import java.io.File
import kotlinx.coroutines.coroutineScope
import unnamed.SystemItem

internal suspend fun applyCommittedMeasured(
    committed: ArrayList<Pair<SystemItem, Set<File>>>
): Map<SystemItem, Long> = coroutineScope {
    // Items are measured one after another, and a duplicate item keeps the last size.
    committed.associate { (item, fileSet) ->
        item to SystemViewModel.SizeCalculator.measurePaths(fileSet)
    }
}
