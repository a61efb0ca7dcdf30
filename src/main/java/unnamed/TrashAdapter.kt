/*
 * Binds trash items to list rows and routes row taps into a shared TrashSelectionManager,
 * reporting each change back through the constructor callbacks. A tap or long press toggles a
 * row's selection. The adapter then reports whether any item in the current list is still selected
 * and redraws that row. The restore and delete buttons first mark the row as chosen, then fire the
 * matching callback. Diffing identifies rows by their trash path string.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

// 回收站列表适配器
class TrashAdapter(
    val selectionManager: TrashSelectionManager, 
    val onSelectionChanged: () -> Unit,
    val onSelectionMode: (Boolean) -> Unit,
    val onListChanged: () -> Unit,
    val onRestoreClick: () -> Unit,
    val onDeleteClick: () -> Unit
) : RecyclerAdapterBase<TrashItem, TrashAdapter.TrashViewHolder>(DIFF_CALLBACK) {

    // 创建ViewHolder，加载布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrashViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return TrashViewHolder(LayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    // 绑定数据
    override fun onBindViewHolder(holder: TrashViewHolder, position: Int) {
        // If getItem yields null, the row keeps whatever it showed before.
        val fileItem = getItem(position) ?: return
        
        val binding = holder.binding
        val resources = holder.itemView.resources
        // days drives the description text, the background and the colours below. At 1 or fewer
        // days the row gets the warning style.
        val days = TrashDeleter.daysLeft(fileItem.trashedTimestamp)
        
        // 设置图标
        val iconRes = when (fileItem.funcKind) {
            RegularEnums.DOC -> R.drawable.file
            RegularEnums.AUDIO -> R.drawable.music_file_icon
            RegularEnums.VIDEO -> R.drawable.video_file_icon
            RegularEnums.IMAGE -> R.drawable.image_file_icon
            RegularEnums.COMPRESSED, RegularEnums.OTHER -> R.drawable.file
            RegularEnums.APPLICATION -> R.drawable.app_version_icon
            else -> R.drawable.droid
        }
        
        binding.icon.setImageResource(iconRes)
        binding.name.text = fileItem.name
        
        // 设置路径
        binding.path.text = when (val path = fileItem.trashPathData) {
            is SourcePath.StringPath -> path.path
            is SourcePath.DocumentFilePath -> path.file?.name ?: "document file path"
        }
        
        // 设置大小和剩余天数
        binding.description.text = "${ByteSizeFormatter.format(fileItem.size)}, ${days} ${resources.getString(R.string.days_left)}"
        
        // 设置背景
        binding.itemRoot.setBackgroundResource(
            if (selectionManager.isIncluded(fileItem)) R.drawable.item_selected_bg else if (days <= 1) R.drawable.item_attention_bg else R.drawable.func_btn_bg
        )
        
        // 根据剩余天数设置文字颜色
        if (days <= 1) {
            val color = resources.getColor(R.color.color_badge_notdone)
            binding.icon.setColorFilter(color)
            binding.name.setTextColor(color)
            binding.description.setTextColor(color)
        } else {
            val color = resources.getColor(R.color.white)
            // Resetting the colours is needed because a recycled row may still carry the warning
            // colour from an item it showed earlier.
            binding.icon.setColorFilter(color)
            binding.name.setTextColor(color)
            binding.description.setTextColor(color)
        }
        
        // 设置点击事件
        val clickListener = DebouncedClickListener { toggle(fileItem, holder) }
        binding.itemRoot.setOnLongClickListener {
            toggle(fileItem, holder)
            true
        }
        binding.itemRoot.setOnClickListener(clickListener)
        // The row buttons mark the row chosen, then restore or delete what is chosen.
        binding.restoreBtn.setOnClickListener(DebouncedClickListener {
            choose(fileItem)
            onRestoreClick()
        })
        binding.deleteBtn.setOnClickListener(DebouncedClickListener {
            choose(fileItem)
            onDeleteClick()
        })
    }

    /**
     * Forwards every list update to onListChanged; both list arguments are ignored.
     */
    override fun onCurrentListChanged(previousList: List<TrashItem>, currentList: List<TrashItem>) {
        onListChanged()
    }

    fun toggle(item: TrashItem, holder: TrashViewHolder) {
        selectionManager.toggleSelection(item)
        onSelectionChanged()
        // Selection mode stays on while any item in currentList is included. For example,
        // deselecting one of two selected items reports true, and deselecting the last one reports
        // false.
        onSelectionMode(currentList.any { selectionManager.isIncluded(it) })
        // Only the toggled row is rebound, which refreshes its background; the other rows are not
        // redrawn.
        notifyItemChanged(holder.adapterPosition)
    }

    fun choose(item: TrashItem) {
        // When active, by dropping it from the exclusions, otherwise by adding its key.
        val key = item.trashPathData.asString()
        if (selectionManager.active) selectionManager.excludedItems.remove(key) else selectionManager.selectedItems.add(key)
        onSelectionChanged()
    }

    // ViewHolder定义
    class TrashViewHolder(val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // 比较文件项是否相同
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TrashItem>() {
            // Rows with the same path string count as the same row, so a changed name or size on
            // the same path is rebound in place rather than replaced.
            override fun areItemsTheSame(old: TrashItem, new: TrashItem): Boolean = 
                old.trashPathData.asString() == new.trashPathData.asString()
            
            // Uses TrashItem equality to decide whether a matched row must be rebound.
            override fun areContentsTheSame(old: TrashItem, new: TrashItem): Boolean = 
                old == new
        }
    }
}
