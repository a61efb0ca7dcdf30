/*
 * Shows the images of one duplicate set from a fixed list of CacheEntry items, using isCleanable
 * as the selection flag. A tap flips the flag, redraws only that row's background and calls
 * clickListener so the owner can recount; a long press hands the entry to longClickListener and
 * consumes the event.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

/**
 * The images of one duplicate set; a tap toggles an image's selection and reports it.
 */
class DuplicateItemsAdapter(
    val items: List<CacheEntry>,
    val clickListener: () -> Unit,
    val longClickListener: (CacheEntry) -> Unit,
) : RecyclerView.Adapter<DuplicateItemsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.icon)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.duplicate_photo_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // inSampleSize 8 decodes each side at one eighth, so a 4000×3000 image becomes 500×375;
        // decodeFile gives null for a file it cannot read, which leaves the icon empty.
        val options = BitmapFactory.Options().apply { inSampleSize = 8 }
        holder.icon.setImageBitmap(BitmapFactory.decodeFile(item.path, options))
        bindSelection(holder, item)
        holder.itemView.setOnClickListener {
            item.isCleanable = !item.isCleanable
            bindSelection(holder, item)
            clickListener()
        }
        holder.itemView.setOnLongClickListener {
            longClickListener(item)
            true
        }
    }

    /**
     * The background is cleared when unselected, so a recycled holder does not keep an earlier
     * row's highlight.
     */
    private fun bindSelection(holder: Holder, item: CacheEntry) {
        if (item.isCleanable) {
            holder.itemView.setBackgroundResource(R.drawable.item_selected_bg)
        } else {
            holder.itemView.background = null
        }
    }
}
