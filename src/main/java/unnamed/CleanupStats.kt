/*
 * Selection lives in each CacheEntry's isCleanable flag, so the adapter and whoever holds items
 * share it. A tap flips the flag, redraws that row, then calls onItemClick and then
 * onSelectionChanged; selectAll sets every flag and calls onSelectionChanged once.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import java.io.File

/**
 * The screenshots list of ScreenShotsFragment: one row per found screenshot (thumbnail, name,
 * size); a tap toggles its selection. totalSize / totalCount add up what was cleaned.
 */
class CleanupStats(
    val items: List<CacheEntry>,
    private val onSelectionChanged: () -> Unit,
    private val onItemClick: (CacheEntry) -> Unit,
) : RecyclerView.Adapter<CleanupStats.Holder>() {

    var totalSize = 0L
    var totalCount = 0L

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val root: View = view.requireViewById(R.id.item_root)
        val icon: ImageView = view.requireViewById(R.id.icon)
        val name: TextView = view.requireViewById(R.id.name)
        val description: TextView = view.requireViewById(R.id.description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.screenshot_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = items[position]
        holder.name.text = File(entry.path).name
        holder.description.text = ByteSizeFormatter.format(entry.sizeBytes)
        // Decodes at 1/32 of each side, so a 4000 by 3000 photo comes out at about 125 by 94,
        // which keeps thumbnails small; a file that cannot be decoded gives null and an empty
        // icon.
        holder.icon.setImageBitmap(BitmapFactory.decodeFile(entry.path, BitmapFactory.Options().apply { inSampleSize = 32 }))
        // Setting 0 removes the selected background from a recycled row that was last bound to a
        // selected entry.
        holder.root.setBackgroundResource(if (entry.isCleanable) R.drawable.item_selected_bg else 0)
        holder.root.setOnClickListener {
            entry.isCleanable = !entry.isCleanable
            // bindingAdapterPosition is read at tap time, not at bind time, because the row may
            // have moved since it was bound.
            notifyItemChanged(holder.bindingAdapterPosition, "payload_selection")
            onItemClick(entry)
            onSelectionChanged()
        }
    }

    fun selectAll(selected: Boolean) {
        items.forEach { it.isCleanable = selected }
        notifyItemRangeChanged(0, items.size, "payload_selection")
        onSelectionChanged()
    }
}
