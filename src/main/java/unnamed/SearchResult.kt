/*
 * Flattens the duplicate sets into one row list, each set's original followed by its copies. Each
 * row shows its set number, size and duration. Selection is stored on the VideoItem objects
 * themselves, so a tap or select-all changes the items held in groups. onSelectionChanged tells
 * the owner after each change.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import java.io.File

/**
 * The duplicate video sets as one list: each set's kept video, then its copies. A tap selects or
 * unselects a video. freedBytes and deletedCount add up what the cleanings removed.
 */
class SearchResult(
    val groups: MutableList<DuplicateGroup>,
    private val onSelectionChanged: () -> Unit,
) : RecyclerView.Adapter<SearchResult.VideoHolder>() {

    /**
     * The adapter only holds these totals and never changes them itself.
     */
    var freedBytes = 0L
    var deletedCount = 0L

    /**
     * Rebuilt on every call, so edits to groups show without a stored index, and a set without an
     * original gives only its copies. For example, sets with 1 original plus 2 copies and 0 plus 1
     * give 4 rows, tagged 0, 0, 0 and 1.
     */
    private fun rows(): List<Pair<Int, VideoItem>> = groups.flatMapIndexed { index, group ->
        (listOfNotNull(group.original) + group.duplicates).map { index to it }
    }

    override fun getItemCount() = rows().size

    /**
     * Changes every row, then redraws them all and reports once.
     */
    fun setAllSelected(selected: Boolean) {
        rows().forEach { it.second.isSelected = selected }
        notifyDataSetChanged()
        onSelectionChanged()
    }

    /** Selects every video, or none when all are selected already. */
    fun toggleAll() = setAllSelected(!rows().all { it.second.isSelected })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.duplicate_video_item, parent, false)
    )

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val (set, item) = rows()[position]
        val res = holder.itemView.context.resources
        holder.name.text = File(item.path).name
        // The set index counts from zero, so the first set shows as 1.
        holder.description.text = res.getString(R.string.duplicate_set_num) + " ${set + 1} · " +
                ByteSizeFormatter.format(item.size) + " · " + item.duration
        holder.icon.setImageResource(if (item.isSelected) R.drawable.item_selected_bg else R.drawable.func_btn_bg)
        holder.itemView.setOnClickListener {
            item.isSelected = !item.isSelected
            // Uses the holder's current position, since the one it was bound at may be stale by
            // the time of the click.
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelectionChanged()
        }
    }

    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.icon)
        val name: TextView = view.requireViewById(R.id.name)
        val description: TextView = view.requireViewById(R.id.description)
    }
}
