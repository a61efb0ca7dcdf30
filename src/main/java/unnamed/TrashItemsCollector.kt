/*
 * Hands each PagingData emission to the fragment's adapter. If the adapter is null, the emission
 * is dropped.
 */
package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

class TrashItemsCollector(private val fragment: TrashFragment) : FlowCollector<PagingData<TrashItem>> {
    override suspend fun emit(pagingData: PagingData<TrashItem>) {
        fragment.adapter?.submitData(pagingData) ?: return
    }
}
