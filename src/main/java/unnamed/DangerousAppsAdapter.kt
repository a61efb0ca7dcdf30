package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenbevex.superapp.light.R

/**
 * The apps of one dangerous-apps category: icon, name, APK size and permissions. A tap selects an
 * app; the callbacks tell the screen to recount, redraw its delete button and refresh the list.
 */
class DangerousAppsAdapter(
    val context: Context,
    var items: List<AppItem>,
    val allApps: List<AppItem>,
    val onSelectionChanged: () -> Unit,
    val onUpdateButton: () -> Unit,
    val onRefresh: () -> Unit,
) : RecyclerView.Adapter<DangerousAppsAdapter.ViewHolder>() {

    class ViewHolder(val binding: AppsManagerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows the given category's apps. */
    fun submitItems(findings: List<AppItem>) {
        items = ArrayList(findings)
        notifyDataSetChanged()
    }

    /**
     * Adds the selected apps to the trusted list (INTERNAL_PREFERENCES TRUSTED_LIST, appended after
     * the stored entries) and takes them out of the full and the shown list.
     */
    fun trustSelectedItems(context: Context, gson: Gson) {
        val chosen = items.filter { it.isSelected }
        if (chosen.isEmpty()) return
        val trusted = TrustedItem.load(context, gson)
        chosen.forEach { trusted.add(TrustedItem(it.name, it.packageName, "TRUSTED_APP")) }
        TrustedItem.save(context, trusted, gson)
        (allApps as? MutableList<AppItem>)?.removeAll { it in chosen }
        submitItems(items.filter { it !in chosen })
        onSelectionChanged()
        onRefresh()
    }

    fun selectAll(selected: Boolean) {
        items.forEach { it.isSelected = selected && it.isRemovable }
        notifyDataSetChanged()
        onSelectionChanged()
        onUpdateButton()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AppsManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val b = holder.binding
        if (item.icon != null) b.icon.setImageDrawable(item.icon) else b.icon.setImageResource(R.drawable.droid)
        b.name.text = item.name
        b.description.text = ByteSizeFormatter.format(item.size)
        b.path.text = item.permissions.joinToString(", ") { it.name }
        b.itemRoot.setBackgroundResource(if (item.isSelected) R.drawable.item_selected_bg else R.drawable.func_btn_bg)
        b.trustBtn.visibility = View.GONE
        b.deleteBtn.visibility = View.GONE
        b.itemRoot.setOnClickListener {
            if (!item.isRemovable) return@setOnClickListener
            item.isSelected = !item.isSelected
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelectionChanged()
            onUpdateButton()
        }
    }
}
