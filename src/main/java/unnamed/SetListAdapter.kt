/*
 * Shows one row per group of cached entries. Each row carries a 1-based set title, the group's
 * summed byte size and a nested list of its entries. onCreateViewHolder only ever builds a
 * SetViewHolder, and onBindViewHolder merges the optional original with the duplicates before
 * passing that list and both click callbacks to a DuplicateItemsAdapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

class SetListAdapter(
    val items: List<CacheGroup>,
    val clickListener: () -> Unit,
    val longClickListener: (CacheEntry) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var deletedCount: Long = 0L
    var freedBytes: Long = 0L

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        with(holder as SetViewHolder) {
            val set = items[position]
            binding.apply {
                val res = itemView.context.resources
                // Position 0 shows the set label followed by " 1".
                imageNameTextView.text = res.getString(R.string.duplicate_set_num) + " ${position + 1}"

                val combinedSetList = ArrayList<CacheEntry>()
                // The original goes first when present; a null original leaves only the
                // duplicates.
                set.original?.let { combinedSetList.add(it) }
                combinedSetList.addAll(set.duplicates)

                // reduce throws "Empty collection can't be reduced." for a set without entries
                rowSizeTextView.text = ByteSizeFormatter.Companion.format(
                    combinedSetList.map { it.sizeBytes }.reduce { total, size -> total + size }
                )
                // Every bind builds a new inner adapter, so a recycled row never keeps its old
                // entries.
                val duplicateItemsAdapter =
                    DuplicateItemsAdapter(combinedSetList, clickListener, longClickListener)

                duplicateRecyclerView.adapter = duplicateItemsAdapter
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return SetViewHolder(
            GalleryAdapterRowBinding.inflate(
                LayoutInflater.from(group.context),
                group
            )
        )
    }

    class SetViewHolder(val binding: GalleryAdapterRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
