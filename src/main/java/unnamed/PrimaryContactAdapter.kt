package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel

/**
 * The contacts of one group in the primary-contact dialog; a tap makes a contact the primary one.
 */
class PrimaryContactAdapter(private val contacts: List<ContactModel>) :
    RecyclerView.Adapter<PrimaryContactAdapter.Holder>() {

    var selectedPosition = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.icon)
        val name: TextView = view.requireViewById(R.id.name)
    }

    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.primary_contact_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = contacts[position].displayName
        holder.icon.setImageResource(
            if (position == selectedPosition) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled
        )
        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
        }
    }
}
