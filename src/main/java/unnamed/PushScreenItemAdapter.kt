/*
 * Shows a fixed list of PushScreenItem rows, each with an icon, a title and a checkbox image
 * chosen by isSelected, all drawn on the same background resource. Taps are reported to
 * onCheckedChange by index only. The adapter never changes data itself, so the caller must update
 * the item and notify the adapter before the tick appears.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

/**
 * The push screen's checklist: a row per item, ticked when done; tapping a row that is not done
 * hands its index to onCheckedChange.
 */
class PushScreenItemAdapter(
    private val data: List<PushScreenItem>,
    private val background: Int,
    private val onCheckedChange: (Int) -> Unit
) : RecyclerView.Adapter<PushScreenItemAdapter.Holder>() {

    /**
     * The child views are looked up once per holder and reused every time the row is rebound.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)!!
        val title: TextView = view.findViewById(R.id.title)!!
        val check: ImageView = view.findViewById(R.id.check)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.push_screen_item, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.icon.setImageResource(item.iconRes)
        holder.title.setText(item.titleRes)
        holder.check.setImageResource(if (item.isSelected) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled)
        holder.itemView.setBackgroundResource(background)
        // The listener is replaced on each bind and reads the position when the tap happens, so a
        // moved row reports its current index, and a detached row (NO_POSITION) reports nothing.
        // Rows already done ignore taps; for example, tapping a ticked row 1 does not call
        // onCheckedChange.
        holder.itemView.setOnClickListener(DebouncedClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION && !data[index].isSelected) {
                onCheckedChange(index)
            }
        })
    }
}
