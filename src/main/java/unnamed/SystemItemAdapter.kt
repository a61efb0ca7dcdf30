package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenbevex.superapp.light.R

/**
 * Row adapter for SystemItem; selection is tracked both in each item's selected flag and in
 * selectedItems.
 */
class SystemItemAdapter(
    val items: MutableList<SystemItem>,
    val onSelectionChanged: SelectionListener2,
    val onBatchDone: Callback0,
    val onItemClick: ItemClickListener2,
    val itemAction: ServiceRouter,
    val actionHandler: ActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept in step with each item's selected flag by setAllSelected and selectItem.
     */
    val selectedItems = mutableSetOf<SystemItem>()

    companion object {
        // Notifying with this payload makes a rebind only redraw the row background, leaving text,
        // icon and listeners as they are.
        const val PAYLOAD_SELECTION = "payload_selection"

        // Shared by the full and the payload bind so both paths draw the same background.
        @JvmStatic
        fun updateSelectionBackground(holder: ItemViewHolder, item: SystemItem) {
            holder.binding.itemRoot.setBackgroundResource(
                if (item.selected) R.drawable.item_selected_bg else R.drawable.func_btn_bg
            )
        }
    }

    class ItemViewHolder(val binding: RowLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Marks every item selected or not, then calls onBatchDone once instead of onSelectionChanged
     * per item.
     */
    fun setAllSelected(selected: Boolean) {
        synchronized(items) {
            if (selected) {
                // Cleared first so entries no longer present in items do not stay in the set.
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
     * Returns true and calls onSelectionChanged(true) only for an item not yet selected; an
     * already selected item changes nothing and returns false.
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
        // Reads as "<entry count> <item_s text>, <formatted total size>".
        binding.description.text = item.entries.size.toString() + " " + resources.getString(R.string.item_s) +
            ", " + ByteSizeFormatter.formatSize(item.totalSize)
        val itemRoot = binding.itemRoot
        // Listeners are replaced on every bind, so a recycled holder never acts on the item it
        // showed before.
        itemRoot.setOnLongClickListener(ItemLongClickListener(itemHolder, this, item))
        itemRoot.setOnClickListener(ClickActionListener(ItemClickAction(itemHolder, this, item)))
        binding.trustBtn.setOnClickListener(ClickActionListener(TrustClickAction(itemHolder, this, item)))
        binding.deleteBtn.setOnClickListener(ClickActionListener(DeleteClickAction(itemHolder, this, item)))
        updateSelectionBackground(itemHolder, item)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.system_item, group, false)
        // missingId always holds the id being looked up, so the failure message names the first
        // required view not found.
        var missingId = R.id.deleteBtn
        val deleteBtn = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
        if (deleteBtn != null) {
            missingId = R.id.description
            val description = ViewFinder.findChildViewById(missingId, view) as TextView?
            if (description != null) {
                missingId = R.id.icon
                val icon = ViewFinder.findChildViewById(missingId, view) as ImageView?
                if (icon != null) {
                    missingId = R.id.item_root
                    val itemRoot = ViewFinder.findChildViewById(missingId, view) as RelativeLayout?
                    if (itemRoot != null) {
                        missingId = R.id.name
                        val name = ViewFinder.findChildViewById(missingId, view) as TextView?
                        if (name != null) {
                            missingId = R.id.path
                            val path = ViewFinder.findChildViewById(missingId, view) as TextView?
                            if (path != null) {
                                missingId = R.id.trustBtn
                                val trustBtn = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                                if (trustBtn != null) {
                                    // The inflated root is cast to LinearLayout, so system_item
                                    // must have one as its root.
                                    val binding = RowLayoutBinding(
                                        view as LinearLayout, deleteBtn, description, icon, itemRoot, name, path,
                                        trustBtn
                                    )
                                    return ItemViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child of system_item is absent.
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // no view holder can be built without all of its views
        return null!!
    }

    /**
     * A selection payload only refreshes the background; any other payloads fall through to super,
     * which runs the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val itemHolder = holder as ItemViewHolder
        if (payloads.contains(PAYLOAD_SELECTION)) {
            updateSelectionBackground(itemHolder, items[position])
            return
        }
        super.onBindViewHolder(itemHolder, position, payloads)
    }
}
