package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter base of the cleaning lists: the subclass keeps the list, builds its rows from the parent
 * alone and binds them by position.
 */
abstract class BaseListAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun getItems(): List<T>

    abstract fun setItems(items: List<T>)

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder?

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent)!!

    override fun getItemCount(): Int = getItems().size

    /** Replaces the list and redraws it. */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(items: List<T>) {
        setItems(items)
        notifyDataSetChanged()
    }
}
