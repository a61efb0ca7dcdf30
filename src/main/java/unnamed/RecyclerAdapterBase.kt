package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter of the trash: rows diffed by [diff], the list replaced as a whole, single rows
 * taken out while a clean runs.
 */
abstract class RecyclerAdapterBase<T : Any, VH : RecyclerView.ViewHolder>(diff: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diff) {

    fun remove(item: T) {
        submitList(currentList.filterNot { it == item })
    }
}
