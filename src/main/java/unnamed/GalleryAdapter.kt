/*
 * Shows a list of nullable gallery items in rounded RecyclerView cells, each with a placeholder, a
 * selection mark and an image loaded by a coroutine kept on its holder. Binding tags the image
 * view with the item id, starts loadImage on a main-thread scope and reports the id and root view
 * through onImageLoad. Attaching a view to the window reports it again. Recycling cancels the
 * holder's job and resets the view, and detaching from the RecyclerView cancels all running loads.
 * The SELECTION_CHANGED payload updates the selection mark alone, without starting a new load.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class GalleryAdapter(
    private val items: ArrayList<GalleryItem?>,
    private val onRetry: () -> Unit,
    private val onImageLoad: (key: String, boundView: View) -> Unit,
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {
    /**
     * SupervisorJob stops one failed load from cancelling the others; Main.immediate starts a
     * launch at once when already on the main thread.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        // Ids come from getItemId, so RecyclerView can match holders to items across data changes.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GalleryViewHolder {
        val binding = GalleryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        binding.root.run {
            outlineProvider = RoundedOutlineProvider()
            clipToOutline = true
        }

        return GalleryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.run {
            val root = binding.root
            imgGalleryItem.run {
                setImageResource(R.drawable.placeholder_gallery)
                // The tag holds the id this view was bound for; onViewRecycled clears it.
                tag = item?.id
            }
            root.setOnClickListener(DebouncedClickListener {
                // Clicks are ignored once the holder no longer maps to an adapter position, as
                // during removal.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onRetry()
            })
            bindSelection(holder, item)

            // Null items and items without an id stay on the placeholder, with no load and no
            // onImageLoad call.
            val boundItem = item ?: return
            val key = boundItem.id ?: return

            // A recycled holder may still run a load from its previous bind, so that job is
            // cancelled before the new one starts.
            holder.job?.cancel()
            holder.job = viewScope.launch { loadImage(key, holder) }
            onImageLoad(key, root)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // cancelChildren stops the loads but keeps the scope usable if the adapter is attached
        // again.
        viewScope.coroutineContext.cancelChildren()
    }

    override fun onViewAttachedToWindow(holder: GalleryViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // getOrNull returns null if the list has shrunk since binding, so no report is made.
        val key = items.getOrNull(position)?.id ?: return
        onImageLoad(key, holder.binding.root)
    }

    override fun onViewRecycled(holder: GalleryViewHolder) {
        val binding = holder.binding
        binding.run {
            // The pending load is stopped and the tag and placeholder are reset, so the next item
            // never shows this item's image.
            holder.job?.cancel()
            holder.job = null
            imgGalleryItem.tag = null
            imgGalleryItem.setImageResource(R.drawable.placeholder_gallery)
            super.onViewRecycled(holder)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        val item = items[position]
        // A null item or null id falls back to the position, so a null entry at position 3 gets id
        // 3.
        return item?.id?.hashCode()?.toLong() ?: position.toLong()
    }

    internal class GalleryViewHolder(val binding: GalleryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var job: Job? = null
    }

    override fun onBindViewHolder(
        holder: GalleryViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // Any payload list without SELECTION_CHANGED falls through to the full bind.
        if (SELECTION_CHANGED in payloads) {
            val bindingPosition = holder.bindingAdapterPosition
            if (bindingPosition == RecyclerView.NO_POSITION) return

            bindSelection(holder, items.getOrNull(bindingPosition))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        const val SELECTION_CHANGED = "payload_selection_changed"

        private fun bindSelection(holder: GalleryViewHolder, item: GalleryItem?) {
            holder.binding.imgSelect.isVisible = item?.isSelected ?: false
        }
    }
}
