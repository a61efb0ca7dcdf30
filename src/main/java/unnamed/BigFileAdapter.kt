package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

class BigFileAdapter(
    context: Context,
    private var items: List<FileItem>,
    private var originalItems: List<FileItem>,
    private val onSelectionChanged: (Boolean) -> Unit,
    private val onSelectAll: () -> Unit,
    private val onDeleteAll: () -> Unit,
    private val onClearAll: () -> Unit
) : BindingAdapter<FileItem>(context){

    private val selectedPaths = linkedSetOf<String>()
    /**
     * This is a copy of items; setItems later replaces it without touching selectedPaths.
     */
    private var displayItems = items.toList()

    init {
        // Preselected items seed selectedPaths; a null selected counts as unselected.
        if (items.any { it.selected == true }) {
            selectedPaths += items.filter { it.selected == true }.map { it.path }
        }
    }

    override fun getItems(): List<FileItem> = displayItems

    override fun setItems(items: List<FileItem?>) {
        @Suppress("UNCHECKED_CAST")
        displayItems = items as List<FileItem>
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.big_file_item, parent, false)
        // Each required child is looked up in turn; the ID tried last is reported when one is missing
        var missingId = R.id.deleteBtn
        val deleteBtn = ViewLookup.findChild(missingId, view) as LinearLayout?
        if (deleteBtn != null) {
            missingId = R.id.description
            val description = ViewLookup.findChild(missingId, view) as TextView?
            if (description != null) {
                missingId = R.id.icon
                if (ViewLookup.findChild(missingId, view) as ImageView? != null) {
                    missingId = R.id.item_root
                    val itemRoot = ViewLookup.findChild(missingId, view) as RelativeLayout?
                    if (itemRoot != null) {
                        missingId = R.id.name
                        val name = ViewLookup.findChild(missingId, view) as TextView?
                        if (name != null) {
                            missingId = R.id.path
                            val path = ViewLookup.findChild(missingId, view) as TextView?
                            if (path != null) {
                                missingId = R.id.trustBtn
                                val trustBtn = ViewLookup.findChild(missingId, view) as LinearLayout?
                                if (trustBtn != null) {
                                    // The inflated root must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    return ViewHolder(
                                        PopupBinding(
                                            view as LinearLayout, deleteBtn, description, itemRoot, name, path, trustBtn
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        val item = displayItems[position]
        val binding = vh.binding
        val resources = vh.itemView.context.resources

        binding.subtitleView.text = item.name
        // Removes every occurrence of the name, so path /a/b.txt with name b.txt shows /a/.
        binding.bodyView.text = item.path.replace(item.name, "")
        // An unknown size is shown as zero.
        binding.titleView.text = ByteSizeFormatter.formatSize(item.size ?: 0L)

        binding.headerLayout.setBackgroundResource(
            if (item.selected == true) R.drawable.item_selected_bg else R.drawable.func_btn_bg
        )

        // A long press and a tap both select; returning true consumes the long press.
        binding.headerLayout.setOnLongClickListener {
            selectItem(vh, item)
            true
        }

        binding.headerLayout.setOnClickListener(
            DebouncedClickListener {
                selectItem(vh, item)
            }
        )

        // These row buttons call adapter-wide callbacks; the bound item is not passed to them.
        binding.footerLayout.setOnClickListener(
            DebouncedClickListener {
                onClearAll()
            }
        )

        binding.contentLayout.setOnClickListener(
            DebouncedClickListener {
                onDeleteAll()
            }
        )
    }

    class ViewHolder(val binding: PopupBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    fun selectItem(vh: ViewHolder, item: FileItem) {
        /**
         * Only an item whose selected is exactly false is selected; null or true returns
         * unchanged, and nothing here deselects.
         */
        if (item.selected != false) return

        selectedPaths.add(item.path)
        vh.binding.headerLayout.setBackgroundResource(R.drawable.item_selected_bg)
        item.selected = true
        onSelectionChanged(true)
    }

    fun selectAll(select: Boolean) {
        if (select) {
            // Marks every displayed item selected and records each path; the lambda never returns
            // null.
            selectedPaths.addAll(displayItems.mapIndexedNotNull { index, item ->
                displayItems[index].selected = true
                item.path
            })
        } else {
            // Clears every recorded path, including ones no longer displayed.
            selectedPaths.clear()
            displayItems.forEach { it.selected = false }
        }
        onSelectAll()
        // A full refresh, so every row redraws its background.
        notifyDataSetChanged()
    }
}
