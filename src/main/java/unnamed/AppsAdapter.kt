/*
 * Shows AppItem rows whose isSelected flags live on the items themselves, so selection survives
 * rebinding and recycling and selectedItems reads it straight back. A row tap flips one item's
 * flag, recomputes selectionMode, rebinds that row and reports the new count through
 * onSelectionChanged, while setSelecting does the same for every row at once. The row buttons hand
 * a single item to onUninstall or onTrust, and the owner then replaces items and notifies.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

/**
 * The apps manager's rows: icon, name, APK size and requested permissions. A tap selects an app
 * (trusted apps cannot be selected); the row's buttons uninstall or trust that one app.
 */
class AppsAdapter(
    var items: List<AppItem>,
    val onSelectionChanged: (Int) -> Unit,
    val onUninstall: (AppItem) -> Unit,
    val onTrust: (AppItem) -> Unit,
) : RecyclerView.Adapter<AppsAdapter.ViewHolder>() {

    /**
     * Set directly by setSelecting, and after each tap it becomes true while any item is selected.
     */
    var selectionMode = false

    class ViewHolder(val binding: AppsManagerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Filters the current items on each call, so it follows any replacement of items.
     */
    fun selectedItems(): List<AppItem> = items.filter { it.isSelected }

    fun setSelecting(enabled: Boolean) {
        selectionMode = enabled
        // Enabling selects only removable items whose isTrusted is false: with three items where
        // one has isTrusted and one is not removable, the count passed on is 1. Disabling clears
        // every flag.
        items.forEach { it.isSelected = enabled && it.isRemovable && !it.isTrusted }
        notifyDataSetChanged()
        onSelectionChanged(selectedItems().size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AppsManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val b = holder.binding
        // Both branches set the image because recycled holders would otherwise keep an earlier
        // row's icon.
        if (item.icon != null) b.icon.setImageDrawable(item.icon) else b.icon.setImageResource(R.drawable.droid)
        b.name.text = item.name
        b.description.text = ByteSizeFormatter.format(item.size)
        // An app with no permissions gets empty text.
        b.path.text = item.permissions.joinToString(", ") { it.name }
        b.itemRoot.setBackgroundResource(if (item.isSelected) R.drawable.item_selected_bg else R.drawable.func_btn_bg)
        b.trustBtn.visibility = if (item.isTrusted) View.GONE else View.VISIBLE
        b.deleteBtn.visibility = if (item.isRemovable) View.VISIBLE else View.GONE
        b.itemRoot.setOnClickListener {
            // Applies the same rule as setSelecting, so such rows never become selected by a tap.
            if (!item.isRemovable || item.isTrusted) return@setOnClickListener
            item.isSelected = !item.isSelected
            selectionMode = items.any { it.isSelected }
            // The position is read at click time, because the row may have moved since it was
            // bound.
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelectionChanged(selectedItems().size)
        }
        b.deleteBtn.setOnClickListener(DebouncedClickListener { onUninstall(item) })
        b.trustBtn.setOnClickListener(DebouncedClickListener { onTrust(item) })
    }
}
