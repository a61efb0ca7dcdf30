/*
 * RecyclerView adapter for a list of big files, where a tap or long press selects a row. Selection
 * is tracked in two places: each item's selected flag and a set of file paths. The constructor
 * seeds that set from items already flagged, and the adapter serves displayItems rather than
 * items. Each row's buttons call list-wide callbacks supplied by the owner. selectAll changes
 * every displayed item at once and then rebinds every row so backgrounds match the flags.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

class BigFileAdapter(
    context: Context,
    private var items: List<BigFileItem>,
    private var originalItems: List<BigFileItem>,
    private val onSelectionChanged: (Boolean) -> Unit,
    private val onSelectAll: () -> Unit,
    private val onDeleteAll: () -> Unit,
    private val onClearAll: () -> Unit
) : BaseListAdapter<BigFileItem>(context){

    /**
     * Selected file paths in insertion order; as a set, it stores a path selected twice only once.
     */
    private val selectedPaths = linkedSetOf<String>()
    private var displayItems = items.toList()

    init {
        // Only items whose flag is exactly true are seeded; false and null are both left out.
        if (items.any { it.selected == true }) {
            selectedPaths += items.filter { it.selected == true }.map { it.filePath }
        }
    }

    override fun getItems(): List<BigFileItem> = displayItems

    /**
     * Replaces only the shown list; selectedPaths keeps paths that came from earlier items.
     */
    override fun setItems(items: List<BigFileItem>) {
        displayItems = items
    }

    /**
     * Inflates the row and checks that every child the binding needs exists. Only then does it
     * wrap the root, which must be a LinearLayout, in a PopupBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.big_file_item, parent, false)
        // Each required child is looked up in turn; the ID tried last is reported when one is missing
        var missingId = R.id.deleteBtn
        val deleteBtn = view.findViewById<View>(missingId) as LinearLayout?
        if (deleteBtn != null) {
            missingId = R.id.description
            val description = view.findViewById<View>(missingId) as TextView?
            if (description != null) {
                missingId = R.id.icon
                if (view.findViewById<View>(missingId) as ImageView? != null) {
                    missingId = R.id.item_root
                    val itemRoot = view.findViewById<View>(missingId) as RelativeLayout?
                    if (itemRoot != null) {
                        missingId = R.id.name
                        val name = view.findViewById<View>(missingId) as TextView?
                        if (name != null) {
                            missingId = R.id.path
                            val path = view.findViewById<View>(missingId) as TextView?
                            if (path != null) {
                                missingId = R.id.trustBtn
                                val trustBtn = view.findViewById<View>(missingId) as LinearLayout?
                                if (trustBtn != null) {
                                    return ViewHolder(PopupBinding(view as LinearLayout))
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingId then holds that lookup's ID, so the
        // message names the first absent child.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        val item = displayItems[position]
        val binding = vh.binding
        val resources = vh.itemView.context.resources

        binding.name.text = item.fileName
        // Removes the trailing name, so path /a/b.txt with name b.txt shows /a/.
        binding.path.text = item.filePath.removeSuffix(item.fileName)
        // A null size is shown as the formatted value of zero bytes.
        binding.description.text = ByteSizeFormatter.format(item.size ?: 0L)

        // The background is set on every bind because a recycled view keeps the background of the
        // row it last showed.
        binding.itemRoot.setBackgroundResource(
            if (item.selected == true) R.drawable.item_selected_bg else R.drawable.func_btn_bg
        )

        // Long press and tap both only select; neither of them clears a selection.
        binding.itemRoot.setOnLongClickListener {
            selectItem(vh, item)
            true
        }

        binding.itemRoot.setOnClickListener(
            DebouncedClickListener {
                selectItem(vh, item)
            }
        )

        // These buttons pass no item to their callbacks, so every row triggers the same list-wide
        // action.
        binding.trustBtn.setOnClickListener(
            DebouncedClickListener {
                onClearAll()
            }
        )

        binding.deleteBtn.setOnClickListener(
            DebouncedClickListener {
                onDeleteAll()
            }
        )
    }

    class ViewHolder(val binding: PopupBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Selects one row in place without a rebind. It records the path, swaps this holder's
     * background, sets the flag and reports true to the owner.
     */
    fun selectItem(vh: ViewHolder, item: BigFileItem) {
        /**
         * Returns early when the flag is true or null, so only items flagged false become selected
         * and the callback fires once per item.
         */
        if (item.selected != false) return

        selectedPaths.add(item.filePath)
        vh.binding.itemRoot.setBackgroundResource(R.drawable.item_selected_bg)
        item.selected = true
        onSelectionChanged(true)
    }

    /**
     * Selecting adds every displayed path and flags each displayed item. Clearing empties the
     * whole set, including paths of items no longer displayed, but unflags only the displayed
     * ones.
     */
    fun selectAll(select: Boolean) {
        if (select) {
            selectedPaths.addAll(displayItems.mapIndexedNotNull { index, item ->
                displayItems[index].selected = true
                item.filePath
            })
        } else {
            selectedPaths.clear()
            displayItems.forEach { it.selected = false }
        }
        onSelectAll()
        // The full rebind redraws every row's background from the updated flags.
        notifyDataSetChanged()
    }
}
