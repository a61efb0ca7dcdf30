/*
 * Handles JunkFragment view-model events. Reload resets the item lock and then triggers
 * BaseViewModel.reload. UpdateUi refreshes the fragment's views inside withBinding.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class JunkStateCollector(private val fragment: JunkFragment) : FlowCollector<BaseViewModel.Event> {
    override suspend fun emit(action: BaseViewModel.Event) {
        when (action) {
            is BaseViewModel.Event.Reload -> {
                fragment.viewModel.itemsLock.reset()
                BaseViewModel.reload(fragment.viewModel)
            }
            is BaseViewModel.Event.UpdateUi -> fragment.withBinding {
                JunkFragment.updateViews(fragment)
            }
        }
    }
}
