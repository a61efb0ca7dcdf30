package com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts

/**
 * Collects the view model state started in onViewCreated.
 */
private suspend fun DuplicateContactsFragment.viewModelEventCollector() {
    viewModel.state.collect { state ->
        when (state) {
            is BaseViewModel.State.Loading -> {
                startLoading()
            }
            is BaseViewModel.State.Ready -> {
                withBinding { binding ->
                    val pacer =
                        viewModel.pacedProcessor.pacer
                    pacer?.let {
                        // A Ready state resumes the current pacer by copying its state with paused
                        // cleared; with no pacer there is nothing to resume.
                        it.state.value =
                            it.state.value
                                .copy(
                                    paused = false
                                )
                    }
                    binding.actions.reset()
                    resultShown = false
                    if (animationTimer?.progress?.toInt() == 99 &&
                        viewModel.scanRunning.value != true
                    ) {
                        // At progress 99 with no scan running, this emission ends without
                        // restarting the timer; collection continues.
                        return@collect
                    }
                    animationTimer?.start()
                }
            }
        }
    }
}
