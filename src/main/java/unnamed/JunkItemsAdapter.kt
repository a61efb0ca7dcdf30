/*
 * Shows junk entries as rows with a name, a parent path, a count-and-size line, and delete and
 * trust buttons, and tracks which rows are selected. Selection starts from the items' selected
 * flags, grows through long presses or selectAll, and is reported to onSelectionChanged as a
 * single boolean. protectSelected saves the selected items to the trusted list and resubmits the
 * rest. Selection redraws send the payload_selection payload, so only row backgrounds change.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import java.util.LinkedHashSet

/**
 * Selection is kept in two places: each item's selected flag and selectedPaths, keyed by the
 * item's path string.
 */
class JunkItemsAdapter(
    context: Context,
    items: List<JunkItem>,
    allItems: List<JunkItem>,
    var onSelectionChanged: (Boolean) -> Unit,
    val onDeleteSelected: () -> Unit,
    var onItemClick: (JunkItem) -> Unit,
    val onTrustClick: (JunkItem) -> Unit
) : BaseListAdapter<JunkItem>(context) {
    var allItems: List<JunkItem> = allItems

    init {
        items.any { it.selected }
    }

    /**
     * Starts with the paths of the items already selected when the adapter is built. LinkedHashSet
     * keeps insertion order and ignores a path that is added twice.
     */
    private val selectedPaths: LinkedHashSet<String> =
        items.filter { it: JunkItem -> it.selected }.map { it: JunkItem -> it.file.toPath() }.toCollection(
            LinkedHashSet()
        )
    /**
     * A copy of the initial list, so later changes to the caller's list do not alter what is
     * shown. getItems and both bind methods index this list by position.
     */
    private var displayedItems: List<JunkItem> = items.toList()

    // Holds the views of a single junk item row
    class JunkItemViewHolder(val binding: JunkItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItems(): List<JunkItem> {
        return displayedItems
    }

    /**
     * Inflates junk_item without attaching it, because RecyclerView attaches rows itself. It then
     * looks up each required child in turn, and the first missing child aborts the method with an
     * exception that names it.
     */
    override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder? {
        val inflater = LayoutInflater.from(group.context)
        val view = inflater.inflate(R.layout.junk_item, group, false)
        // Id of the child looked up last; reported when that child is missing
        var id = R.id.deleteBtn
        val deleteBtn = view.findViewById<View>(id) as LinearLayout?
        if (deleteBtn != null) {
            id = R.id.description
            val description = view.findViewById<View>(id) as TextView?
            if (description != null) {
                id = R.id.icon
                if ((view.findViewById<View>(id) as ImageView?) != null) {
                    id = R.id.item_root
                    val itemRoot = view.findViewById<View>(id) as RelativeLayout?
                    if (itemRoot != null) {
                        id = R.id.name
                        val name = view.findViewById<View>(id) as TextView?
                        if (name != null) {
                            id = R.id.path
                            val path = view.findViewById<View>(id) as TextView?
                            if (path != null) {
                                id = R.id.trustBtn
                                val trustBtn = view.findViewById<View>(id) as LinearLayout?
                                if (trustBtn != null) {
                                    // The cast requires the root of junk_item to be a
                                    // LinearLayout.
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
        // Reached only when a lookup returned null. id then holds that child's id, so a missing
        // name view reports the resource name of R.id.name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    /**
     * Replaces the list by reference and leaves selectedPaths as it was. This method sends no
     * change notification itself.
     */
    override fun setItems(items: List<JunkItem>) {
        this.displayedItems = items
        this.allItems = items
    }

    /**
     * A recycled holder still carries the listeners of its previous item, so every bind sets new
     * ones bound to this row's item.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val junkItem: JunkItem = displayedItems[position]

        val holder: JunkItemViewHolder = viewHolder as JunkItemViewHolder

        // Bind the data into the binding
        val binding: JunkItemBinding = holder.binding
        val resources: Resources = holder.itemView.context.resources

        binding.name.setText(junkItem.name)
        // Removes the name where it ends the path. For example,
        // "/sdcard/Download/cache" with name "cache" shows "/sdcard/Download/".
        binding.path.setText(junkItem.file.toPath().removeSuffix(junkItem.name))

        // For example, count 3, an item_s text of "items" and a size formatted as "2 MB" give "3
        // items, 2 MB".
        val itemLabel = "${resources.getString(R.string.item_s)}, "
        binding.description.setText("${junkItem.count} $itemLabel${ByteSizeFormatter.format(junkItem.size)}")

        // A long press only selects: toggleSelection returns false for an item that is already
        // selected, so the background is redrawn only when the state changed. Returning true
        // consumes the press.
        binding.itemRoot.setOnLongClickListener {
            if (!toggleSelection(junkItem)) return@setOnLongClickListener true
            updateSelectionBackground(holder, junkItem)

            return@setOnLongClickListener true
        }

        binding.itemRoot.setOnClickListener(
            DebouncedClickListener {
                // The lambda reads onItemClick when tapped, so a listener set later through
                // setOnItemClickListener also applies to rows already bound.
                onItemClick(junkItem)
            }
        )

        binding.trustBtn.setOnClickListener(
            DebouncedClickListener {
                onTrustClick(junkItem)
            }
        )

        binding.deleteBtn.setOnClickListener(
            DebouncedClickListener {
                // No item is passed, so which row's button was pressed is not reported.
                onDeleteSelected()
            }
        )


        // The background reflects selected as it stands at bind time.
        updateSelectionBackground(holder, junkItem)
    }

    private fun updateSelectionBackground(
        holder: JunkItemViewHolder, junkItem: JunkItem
    ) {
        holder.binding.itemRoot.setBackgroundResource(
            if (junkItem.selected) {
                // Highlight selected items
                R.drawable.item_selected_bg
            } else {
                // Default background drawable
                R.drawable.func_btn_bg
            }
        )
    }

    /**
     * Only selects. An unselected item is added to selectedPaths, flagged, and reported with
     * onSelectionChanged(true), and the method returns true. An item that is already selected is
     * left unchanged and the method returns false, so callers can skip the redraw.
     */
    fun toggleSelection(junkItem: JunkItem): Boolean {
        return if (junkItem.selected) {
            false
        } else {
            val path = junkItem.file.toPath()
            selectedPaths.add(path)
            junkItem.selected = true
            onSelectionChanged(true)
            true
        }
    }

    /**
     * Rebuilds selectedPaths from scratch and covers displayedItems only. onSelectionChanged
     * receives whether anything ended up selected, so selectAll(true) on an empty list reports
     * false.
     */
    fun selectAll(selected: Boolean) {
        selectedPaths.clear()
        if (selected) {
            // Select all items
            displayedItems.forEach {
                selectedPaths.add(it.file.toPath())
                it.selected = true
            }
        } else {
            // Deselect all
            displayedItems.forEach {
                it.selected = false
            }
        }

        // Notify selection changes
        onSelectionChanged(selectedPaths.isNotEmpty())

        // Update all visible items to reflect selection state
        if (displayedItems.isNotEmpty()) {
            // The payload makes the three-argument onBindViewHolder redraw only the background
            // instead of rebinding the row. It is skipped on an empty list because there is no
            // range to notify.
            notifyItemRangeChanged(0, displayedItems.size, "payload_selection")
        }
    }

    fun setOnItemClickListener(listener: (JunkItem) -> Unit) {
        onItemClick = listener
    }

    fun setOnSelectionChangedListener(listener: (Boolean) -> Unit) {
        onSelectionChanged = listener
    }

    /**
     * Adds the selected folders to the trusted list (matched later by name, URI less the name and
     * TRUSTED_FILE) and drops them from the list.
     */
    fun protectSelected() {
        // Reads the items' selected flags, not selectedPaths.
        val selected = displayedItems.filter { it.selected }
        if (selected.isNotEmpty()) {
            val trusted = TrustedItem.load(context)
            selected.forEach {
                // Example: name "cache" with a URI ending in "/Download/cache" stores the URI
                // ending "/Download/". replace removes every occurrence of the name in the URI,
                // matching case.
                trusted.add(TrustedItem(it.name, it.file.uri.toString().replace(it.name, "", false), "TRUSTED_FILE"))
            }
            TrustedItem.save(context, trusted)
        }
        // Runs even when nothing was selected, so submit then gets the whole list and listeners
        // still hear false.
        selectedPaths.clear()
        submit(displayedItems.filterNot { it.selected })
        onSelectionChanged(false)
    }

    /**
     * RecyclerView passes the collected payloads here. If payload_selection is among them, only
     * the background changes; otherwise the base class does the full bind.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, list: List<Any?>) {
        val holder: JunkItemViewHolder = viewHolder as JunkItemViewHolder

        if (list.contains("payload_selection")) {
            // Update only selection visuals
            updateSelectionBackground(holder, displayedItems[position])
        } else {
            super.onBindViewHolder(holder, position, list)
        }
    }
}
