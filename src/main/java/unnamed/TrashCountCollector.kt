/*
 * Reacts to each paging load-state change by updating the trash screen, but only after the refresh
 * has finished. When items are present it shows the scroll view and hides the list view; when
 * there are none it shows the empty state.
 */
package unnamed

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class TrashCountCollector(private val fragment: TrashFragment) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(loadStates: CombinedLoadStates) {
        val isLoaded = loadStates.refresh is LoadState.NotLoading
        val adapter = fragment.adapter
        val itemCount = adapter?.itemCount ?: 0
        // Nothing on screen changes while a back ad is pending or while the view-model state is
        // not IDLE.
        if (fragment.isBackAdPending) return
        if (fragment.viewModel.state.status != IdleState.IDLE) return
        if (isLoaded) fragment.updateActionButton(fragment.safeContext)
        // For example, refresh NotLoading with 3 items shows the scroll view, while refresh
        // Loading changes nothing.
        if (isLoaded && itemCount > 0) {
            fragment.withBinding { binding ->
                binding.scrollView.visibility = View.VISIBLE
                binding.listView.visibility = View.GONE
            }
        } else if (isLoaded && itemCount == 0) {
            fragment.updateEmptyState(fragment.safeContext)
        }
    }
}
