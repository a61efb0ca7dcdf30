package com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts

import android.view.View

/**
 * Continuation for backOneLevel.
 */
private suspend fun DuplicateContactsFragment.backOneLevelContinuation(pacer: PacedProcessor.Pacer?) {
    if (pacer != null) {
        pacer.job.join()
        // After the join, a different pacer in the view model means a newer run replaced this one,
        // so this stale continuation stops without touching state.
        if (viewModel.pacedProcessor.pacer !== pacer) return
    }
    this.resultShown = false
    if (isInitialLoad) {
        viewModel.reset()
    } else {
        when (this.duplicateStage) {
            // Stages 1 to 4 unwind the scan UI; any other stage leaves the view unchanged.
            1, 2, 3, 4 -> {
                isShown = false
                animationTimer?.cancel()
                withBinding { binding ->
                    binding.loader.visibility = View.GONE
                    resetLoader(binding)
                }
                adapter?.let { adapter ->
                    val selected = adapter.contacts
                    selected.forEach { item ->
                        item.selected = false
                    }
                    viewModel.clearSelection()
                    if (selected.isNotEmpty()) {
                        // The selection payload lets bound rows update in place; an empty list
                        // sends no notification.
                        adapter.notifyItemRangeChanged(0, selected.size, "payload_selection")
                    }
                }
                showDuplicateStats()
                viewModel.clearSelection()
            }
        }
    }
}
