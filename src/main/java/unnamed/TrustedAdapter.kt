/*
 * Binds TrustedItem rows in a RecyclerView, choosing each row's icon and label from its kind, and
 * runs a multi-selection mode alongside plain clicks. Selection is kept in two places that must
 * stay in step: each item's selected flag, and the selectedPositions list of indices. A long
 * press, or any click once selectionMode is on, toggles an item, and onSelectionChanged tells the
 * screen about it. Detail and untrust requests go out through onItemClick. Untrusting also removes
 * the row here, rebuilds the index list and calls onDataChanged before a full refresh.
 */
package unnamed

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

class TrustedAdapter(
    var items: MutableList<TrustedItem>,
    val onSelectionChanged: (Boolean) -> Unit,
    val onDataChanged: () -> Unit,
    val onItemClick: (TrustedListAction, TrustedItem) -> Unit,
) : RecyclerView.Adapter<TrustedAdapter.ViewHolder>() {
    /** What a row asks of the screen: show an entry's details, or take it off the list. */
    enum class TrustedListAction { SHOW_ITEM_DETAIL, UNTRUST_ITEM }


    /**
     * Holds adapter indices, not items, so any removal must rebuild it; remove(position) on this
     * Int list removes by value, not by index.
     */
    val selectedPositions = arrayListOf<Int>()
    /**
     * Once true, only setSelectionMode(false) turns it off; deselecting the last item by click or
     * long press leaves it true.
     */
    @JvmField var selectionMode = false

    /**
     * Enabling selects every item and appends each index; disabling clears both the list and every
     * flag. Either way, onDataChanged runs and all rows rebind to show the new backgrounds.
     */
    fun setSelectionMode(enabled: Boolean) {
        if (enabled) {
            selectionMode = true
            for (index in items.indices) {
                selectedPositions.add(index)
                items[index].selected = true
            }
        } else {
            selectionMode = false
            selectedPositions.clear()
            for (item in items) {
                item.selected = false
            }
        }
        onDataChanged()
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: TrustedItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Does nothing for an item that is already selected; otherwise it turns selection mode on,
     * records the position, paints this holder's row and reports true.
     */
    fun selectItem(holder: ViewHolder, item: TrustedItem, position: Int) {
        if (!item.selected) {
            selectionMode = true
            selectedPositions.add(position)
            item.selected = true
            holder.binding.itemRoot.setBackgroundResource(R.drawable.item_selected_bg)
            onSelectionChanged(true)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int): Unit = with(holder) {
        val item = items[position]

        with(binding) {
            var iconDrawable: Drawable?
            var kindValue: String?

            when (item.kind) {
                "TRUSTED_FILE" -> {
                    iconDrawable =
                        itemView.context.resources.getDrawable(R.drawable.droid)
                    kindValue =
                        itemView.context.resources.getString(R.string.trusted_file)
                }

                "TRUSTED_APP" -> {
                    // item.path is used as a package name; if no such package is installed, the
                    // stack trace is printed and the default droid icon is used.
                    val appIcon = try {
                        val applicationInfo = itemView.context.packageManager.getApplicationInfo(item.path, 0)
                        itemView.context.packageManager.getApplicationIcon(applicationInfo)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                    iconDrawable = appIcon ?: itemView.context.resources.getDrawable(R.drawable.droid)
                    kindValue =
                        itemView.context.resources.getString(R.string.trusted_app)
                }

                "TRUSTED_IMAGE" -> {
                    iconDrawable = itemView.context.resources.getDrawable(
                        R.drawable.placeholder_gallery
                    )
                    kindValue =
                        itemView.context.resources.getString(R.string.trusted_image)
                }

                "TRUSTED_BIG_FILE" -> {
                    iconDrawable = itemView.context.resources.getDrawable(
                        R.drawable.file
                    )
                    kindValue =
                        itemView.context.resources.getString(R.string.trusted_big_file)
                }

                else -> {
                    // Kinds not handled above are matched against TrustedKind entry names to get
                    // their icon and title; an unknown kind falls back to the droid icon and the
                    // trusted-file label.
                    if (TrustedKind.entries.map { it.name }.contains(item.kind)) {
                        iconDrawable = itemView.context.resources.getDrawable(
                            TrustedKind.entries.find { it.name == item.kind }!!.iconRes
                        )
                        kindValue =
                            itemView.context.resources.getString(
                                TrustedKind.entries.find { it.name == item.kind }!!.titleRes
                            )
                    } else {
                        iconDrawable = itemView.context.resources.getDrawable(
                            R.drawable.droid
                        )
                        kindValue =
                            itemView.context.resources.getString(R.string.trusted_file)
                    }
                }
            }

            this.icon.setImageDrawable(iconDrawable)
            this.name.text = item.name
            this.kind.text = kindValue
            // Because every bind sets the background from the item's flag, a recycled view shows
            // this item's selection state rather than the previous one.
            this.itemRoot.setBackgroundResource(if (item.selected) R.drawable.item_selected_bg else R.drawable.func_btn_bg)

            // Item Long click listener
            this.itemRoot.setOnLongClickListener {
                // Outside selection mode, a long press selects the item and starts the mode;
                // inside it, a long press toggles the item, and deselecting reports whether any
                // selection remains.
                if (!selectionMode) {
                    selectItem(holder, item, position)
                } else {
                    if (item.selected) {
                        item.selected = false
                        // Removes the first matching index value; position is the one captured
                        // when this row was bound.
                        selectedPositions.remove(position)
                        holder.binding.itemRoot.setBackgroundResource(R.drawable.func_btn_bg)
                        onSelectionChanged(selectedPositions.isNotEmpty())
                    } else {
                        selectItem(holder, item, position)
                    }
                }
                true
            }

            // Item Click listener
            this.itemRoot.setOnClickListener {
                // Only the file, big-file and image kinds open details; app and other kinds ignore
                // a plain click.
                if (!selectionMode) {
                    if (item.kind == "TRUSTED_FILE" || item.kind == "TRUSTED_BIG_FILE" || item.kind == "TRUSTED_IMAGE") {
                        onItemClick(
                            TrustedListAction.SHOW_ITEM_DETAIL,
                            item
                        )
                    }
                } else {
                    if (item.selected) {
                        item.selected = false
                        selectedPositions.remove(position)
                        holder.binding.itemRoot.setBackgroundResource(R.drawable.func_btn_bg)
                        // Unlike the long-press path, a click reports only when the last selection
                        // goes away.
                        if (selectedPositions.isEmpty()) {
                            onSelectionChanged(false)
                        }
                    } else {
                        selectItem(holder, item, position)
                    }
                }
            }

            // Un-trust btn
            untrustBtn.setOnClickListener {
                // onItemClick runs before the removal, so the callback sees the item still in
                // items.
                onItemClick(TrustedListAction.UNTRUST_ITEM, item)
                // Uses the holder's current position rather than the captured one, which reflects
                // any moves since the row was bound.
                items.removeAt(holder.bindingAdapterPosition)
                selectedPositions.clear()
                // Indices shift after the removal, so the list is rebuilt from the flags: with
                // items 1 and 3 selected, removing item 0 leaves selections at 0 and 2.
                items.forEachIndexed { index, entry -> if (entry.selected) selectedPositions.add(index) }
                onDataChanged()
                notifyDataSetChanged()
                holder.itemView.clearAnimation()
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TrustedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
