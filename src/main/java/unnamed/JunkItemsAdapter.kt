package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import java.util.LinkedHashSet

/**
 * Selection is kept in two places: each item's isSelected flag and selectedPaths, keyed by the
 * item's path string.
 */
class JunkItemsAdapter(
    context: Context,
    items: List<JunkItem>,
    allItems: List<JunkItem>,
    val onSelectionChanged: (Boolean) -> Unit,
    val onDeleteSelected: () -> Unit,
    val onItemClick: (JunkItem) -> Unit,
    val onTrustClick: (JunkItem) -> Unit
) : BaseListAdapter(context) {
    private var allItems: List<JunkItem> = allItems

    init {
        items.any { it.isSelected }
    }

    /**
     * Seeded from items already marked selected. A LinkedHashSet keeps insertion order and drops
     * duplicate paths.
     */
    private val selectedPaths: LinkedHashSet<String> =
        items.filter { it: JunkItem -> it.isSelected }.map { it: JunkItem -> it.source.toPath().toString() }.toCollection(
            LinkedHashSet()
        )
    /**
     * Copied, so later changes to the caller's list do not shift bound positions.
     */
    private var displayedItems: List<JunkItem> = items.toList()

    // Holds the views of a single junk item row
    class JunkItemViewHolder(val binding: JunkItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun currentItems(): List<JunkItem> {
        return displayedItems
    }

    override fun createItemHolder(group: ViewGroup): RecyclerView.ViewHolder? {
        val inflater = LayoutInflater.from(group.context)
        val view = inflater.inflate(R.layout.junk_item, group, false)
        // Id of the child looked up last; reported when that child is missing
        var id = R.id.deleteBtn
        val deleteBtn = ViewLookup.findChild(id, view) as LinearLayout?
        if (deleteBtn != null) {
            id = R.id.description
            val description = ViewLookup.findChild(id, view) as TextView?
            if (description != null) {
                id = R.id.icon
                // The icon must exist, but it is not kept in the binding.
                if ((ViewLookup.findChild(id, view) as ImageView?) != null) {
                    id = R.id.item_root
                    val itemRoot = ViewLookup.findChild(id, view) as RelativeLayout?
                    if (itemRoot != null) {
                        id = R.id.name
                        val name = ViewLookup.findChild(id, view) as TextView?
                        if (name != null) {
                            id = R.id.path
                            val path = ViewLookup.findChild(id, view) as TextView?
                            if (path != null) {
                                id = R.id.trustBtn
                                val trustBtn = ViewLookup.findChild(id, view) as LinearLayout?
                                if (trustBtn != null) {
                                    // The inflated root is cast to LinearLayout, so the layout's
                                    // root must be one.
                                    val binding = JunkItemBinding(
                                        view as LinearLayout,
                                        deleteBtn,
                                        description,
                                        itemRoot,
                                        name,
                                        path,
                                        trustBtn
                                    )
                                    return JunkItemViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then names the first missing view, in
        // lookup order.
        BindingErrors.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun submitItems(items: List<JunkItem>) {
        this.displayedItems = items
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val junkItem: JunkItem = displayedItems[position]

        val holder: JunkItemViewHolder = viewHolder as JunkItemViewHolder

        // Bind the data into the binding
        val binding: JunkItemBinding = holder.binding
        val resources: Resources = holder.itemView.context.resources

        binding.name.setText(junkItem.name)
        // Removes every case-sensitive occurrence of the name. For example,
        // "/sdcard/Download/cache" with name "cache" shows "/sdcard/Download/".
        binding.path.setText(junkItem.source.toPath().toString().replace(junkItem.name, "", false))

        val itemLabel = "${resources.getString(R.string.item_s)}, "
        // The text is the count, a space, the localized label, a comma and a space, then the
        // formatted size.
        binding.description.setText("${junkItem.count} $itemLabel${SizeFormat.Formatter.format(junkItem.size)}")

        // A long click can only select, never deselect. It always returns true, so the event
        // counts as consumed.
        binding.itemRoot.setOnLongClickListener {
            if (!toggleSelection(junkItem)) return@setOnLongClickListener true

            return@setOnLongClickListener true
        }

        binding.itemRoot.setOnClickListener(
            SafeClickListener { view ->
                onItemClick(junkItem)
            }
        )

        binding.trustBtn.setOnClickListener(
            SafeClickListener { view ->
                onTrustClick(junkItem)
            }
        )

        binding.deleteBtn.setOnClickListener(
            SafeClickListener {
                onDeleteSelected()
            }
        )


        // The background reflects isSelected as it stands at bind time.
        updateSelectionBackground(holder, junkItem)
    }

    private fun updateSelectionBackground(
        holder: JunkItemViewHolder, junkItem: JunkItem
    ) {
        holder.binding.itemRoot.setBackgroundResource(
            if (junkItem.isSelected) {
                // Highlight selected items
                R.drawable.item_selected_bg
            } else {
                // Default background drawable
                R.drawable.func_btn_bg
            }
        )
    }

    /**
     * Only selects. An already selected item returns false and changes nothing, and no callback
     * fires.
     */
    private fun toggleSelection(junkItem: JunkItem): Boolean {
        return if (junkItem.isSelected) {
            false
        } else {
            val path = junkItem.source.toPath().toString()
            selectedPaths.add(path)
            junkItem.isSelected = true
            // Fires only when an item becomes newly selected.
            onSelectionChanged(true)
            true
        }
    }

    fun selectAll(selected: Boolean) {
        // Cleared first, so paths of items no longer displayed are dropped. Deselecting leaves the
        // set empty.
        selectedPaths.clear()
        if (selected) {
            // Select all items
            displayedItems.forEach {
                selectedPaths.add(it.source.toPath().toString())
                it.isSelected = true
            }
        } else {
            // Deselect all
            displayedItems.forEach {
                it.isSelected = false
            }
        }

        // Notify selection changes
        onDeleteSelected()

        // Update all visible items to reflect selection state
        if (displayedItems.isNotEmpty()) {
            // The payload lets onBindViewHolder redraw only the background. An empty list has
            // nothing to notify.
            notifyItemRangeChanged(0, displayedItems.size, "payload_selection")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, list: List<Any?>) {
        val holder: JunkItemViewHolder = viewHolder as JunkItemViewHolder

        // The selection payload redraws just the background and keeps the listeners and texts from
        // the last full bind. Any other payload falls back to a full bind.
        if (list.contains("payload_selection")) {
            // Update only selection visuals
            updateSelectionBackground(holder, displayedItems[position])
        } else {
            super.onBindViewHolder(holder, position, list)
        }
    }
}
