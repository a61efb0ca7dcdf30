/*
 * Applies screen-state changes to the trash fragment. Ready hides progress, then either shows the
 * clean result or starts the countdown. Reset clears the state and restarts the view model.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TrashStateCollector(private val fragment: TrashFragment) : FlowCollector<BaseViewModel.ScreenState> {
    override suspend fun emit(loading: BaseViewModel.ScreenState) {
        when (loading) {
            is BaseViewModel.ScreenState.Ready -> fragment.withBinding { binding ->
                binding.animationView.w()
                fragment.setProgressVisible(false)
                if (fragment.viewModel.state.isCompleted) fragment.showCleanResult()
                else fragment.countdownTimer?.start()
            }
            is BaseViewModel.ScreenState.Reset -> {
                // The state is reset before the restart, so the restart does not see the old
                // state.
                fragment.viewModel.state.reset()
                BaseViewModel.restart(fragment.viewModel)
            }
        }
    }
}
