/*
 * Shows SystemItem rows in a RecyclerView and keeps a multi-row selection, where each item's
 * selected flag drives its row background and selectedItems mirrors those flags. A long click or a
 * row's delete button selects that row, toggle flips one row, and setAllSelected or
 * setSelectionMode covers every row. addSelectedToProtected saves the chosen rows as TrustedItem
 * entries and removes them from the list. Selection changes notify with PAYLOAD_SELECTION so the
 * payload bind only repaints backgrounds instead of rebinding text and listeners. Callers hear of
 * single-row changes through onSelectionChanged and of bulk changes through onBatchDone.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenbevex.superapp.light.R

class SystemItemAdapter(
    val items: MutableList<SystemItem>,
    val onSelectionChanged: (Boolean) -> Unit,
    val onBatchDone: () -> Unit,
    val onItemClick: (SystemItem) -> Unit,
    val itemAction: (SystemItem) -> Unit,
    val actionHandler: ActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mirrors the items whose selected flag is true; addSelectedToProtected reads the flags, not
     * this set.
     */
    val selectedItems = mutableSetOf<SystemItem>()

    companion object {
        // Marker checked by the three-argument onBindViewHolder to repaint only the row
        // background.
        const val PAYLOAD_SELECTION = "payload_selection"

        @JvmStatic
        fun updateSelectionBackground(holder: ItemViewHolder, item: SystemItem) {
            holder.binding.itemRoot.setBackgroundResource(
                if (item.selected) R.drawable.item_selected_bg else R.drawable.func_btn_bg
            )
        }
    }

    class ItemViewHolder(val binding: RowLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rewrites every item's flag and the set under a lock on items, then reports once through
     * onBatchDone and repaints all rows with the selection payload. An empty list skips the
     * notify.
     */
    fun setAllSelected(selected: Boolean) {
        synchronized(items) {
            if (selected) {
                selectedItems.clear()
                items.forEach { item ->
                    selectedItems.add(item)
                    item.selected = true
                }
            } else {
                selectedItems.clear()
                items.forEach { it.selected = false }
            }
        }
        onBatchDone()
        if (items.isNotEmpty()) {
            notifyItemRangeChanged(0, items.size, PAYLOAD_SELECTION)
        }
    }

    /**
     * Returns true only when the item was not yet selected; an already selected item leaves state
     * as it is and returns false. It does not notify the adapter, so callers issue
     * notifyItemChanged themselves.
     */
    fun selectItem(item: SystemItem): Boolean {
        synchronized(selectedItems) {
            if (!item.selected) {
                selectedItems.add(item)
                item.selected = true
                onSelectionChanged(true)
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val item = items[position]
        val binding = itemHolder.binding
        val resources = itemHolder.itemView.context.resources
        binding.icon.setImageResource(item.category.iconRes)
        val category = item.category
        binding.name.text = resources.getString(category.nameRes)
        binding.path.text = resources.getString(category.pathRes)
        // Example: an item with three paths reads as "3 ", then the item_s text, a comma, and the
        // formatted size.
        binding.description.text = item.paths.size.toString() + " " + resources.getString(R.string.item_s) +
            ", " + ByteSizeFormatter.format(item.size)
        val itemRoot = binding.itemRoot
        // A long press only selects, so an already selected row stays selected. The position is
        // read at click time from adapterPosition because the row may have moved since it was
        // bound.
        itemRoot.setOnLongClickListener {
            selectItem(item)
            notifyItemChanged(itemHolder.adapterPosition, PAYLOAD_SELECTION)
            true
        }
        itemRoot.setOnClickListener(DebouncedClickListener { onItemClick(item) })
        binding.trustBtn.setOnClickListener(DebouncedClickListener { itemAction(item) })
        // The row's delete marks the row chosen; the clean button then removes what is chosen.
        binding.deleteBtn.setOnClickListener(DebouncedClickListener {
            selectItem(item)
            notifyItemChanged(itemHolder.adapterPosition, PAYLOAD_SELECTION)
        })
        updateSelectionBackground(itemHolder, item)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.system_item, group, false)
        // missingId always holds the id looked up last, so the exception names the first required
        // view that is absent.
        var missingId = R.id.deleteBtn
        val deleteBtn = view.findViewById<android.view.View>(missingId) as LinearLayout?
        if (deleteBtn != null) {
            missingId = R.id.description
            val description = view.findViewById<android.view.View>(missingId) as TextView?
            if (description != null) {
                missingId = R.id.icon
                val icon = view.findViewById<android.view.View>(missingId) as ImageView?
                if (icon != null) {
                    missingId = R.id.item_root
                    val itemRoot = view.findViewById<android.view.View>(missingId) as RelativeLayout?
                    if (itemRoot != null) {
                        missingId = R.id.name
                        val name = view.findViewById<android.view.View>(missingId) as TextView?
                        if (name != null) {
                            missingId = R.id.path
                            val path = view.findViewById<android.view.View>(missingId) as TextView?
                            if (path != null) {
                                missingId = R.id.trustBtn
                                val trustBtn = view.findViewById<android.view.View>(missingId) as LinearLayout?
                                if (trustBtn != null) {
                                    // The binding wraps the root, which must be a LinearLayout;
                                    // the views found above serve only as a presence check.
                                    val binding = RowLayoutBinding(view as LinearLayout)
                                    return ItemViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Flips one row's selection. */
    fun toggle(item: SystemItem) {
        // A false return means the item was already selected, so this branch deselects it. indexOf
        // gives -1 for an item not in the list, and the notify is then skipped.
        if (!selectItem(item)) {
            selectedItems.remove(item)
            item.selected = false
            onSelectionChanged(false)
        }
        val index = items.indexOf(item)
        if (index >= 0) notifyItemChanged(index, PAYLOAD_SELECTION)
    }

    /** Selection mode on selects every row; off clears the selection. */
    fun setSelectionMode(on: Boolean) {
        setAllSelected(on)
    }

    /**
     * Adds the selected categories to the trusted list (by their name) and drops them from the
     * list.
     */
    fun addSelectedToProtected(context: android.content.Context) {
        // Example: two selected rows become two TrustedItem entries, each built from its
        // category's name and path strings plus TRUSTED_FILE. These are saved and the rows removed
        // from items, and notifyDataSetChanged rebinds everything because positions shift.
        val chosen = items.filter { it.selected }
        if (chosen.isEmpty()) return
        val trusted = TrustedItem.load(context)
        chosen.forEach {
            val name = context.getString(it.category.nameRes)
            trusted.add(TrustedItem(name, context.getString(it.category.pathRes), "TRUSTED_FILE"))
        }
        TrustedItem.save(context, trusted)
        items.removeAll(chosen)
        selectedItems.clear()
        onBatchDone()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val itemHolder = holder as ItemViewHolder
        // A payload list containing the selection marker only repaints the background. Otherwise
        // the base implementation falls through to the full two-argument bind.
        if (payloads.contains(PAYLOAD_SELECTION)) {
            updateSelectionBackground(itemHolder, items[position])
            return
        }
        super.onBindViewHolder(itemHolder, position, payloads)
    }
}
