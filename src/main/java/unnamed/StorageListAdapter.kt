/*
 * Shows FileItem rows through a diffing ListAdapter. Submitted lists are compared by file for
 * identity and by equality for content, and each bound row gets a click listener that hands its
 * own item to onClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

/**
 * Rows of the memory analysis screen: each file or folder with its size; a tap opens it.
 */
class StorageListAdapter(@JvmField val onClick: (FileItem) -> Unit) :
    ListAdapter<ListItem, StorageListAdapter.Holder>(object : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Rows count as the same when both are FileItems with equal files; two rows that are not
         * FileItems both give null and so also match.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
            (oldItem as? FileItem)?.file == (newItem as? FileItem)?.file
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
    }) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.name)
        val description: TextView = view.requireViewById(R.id.description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.memory_file_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every row is bound as a FileItem, so a list holding any other ListItem throws
        // ClassCastException here.
        val item = getItem(position) as FileItem
        holder.name.text = item.file.name
        holder.description.text = ByteSizeFormatter.format(item.size)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
