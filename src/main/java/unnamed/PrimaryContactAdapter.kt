/*
 * Lists one duplicate group's contacts in contact_item rows, reusing DuplicateContactsAdapter's
 * holder, and keeps a single selected row in selectedPosition. Binding marks only the row whose
 * position equals selectedPosition as selected, and a tap moves the selection and redraws both the
 * old and the new row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel

/**
 * The contacts of one duplicate group in the primary-contact dialog; a tap makes the row the
 * selected (primary) one.
 */
class PrimaryContactAdapter(private val contacts: List<ContactModel>) :
    RecyclerView.Adapter<DuplicateContactsAdapter.ContactViewHolder>() {

    /**
     * Starts on the first contact.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuplicateContactsAdapter.ContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_item, parent, false)
        return DuplicateContactsAdapter.ContactViewHolder(ItemViewHolder3.bind(view))
    }

    override fun onBindViewHolder(holder: DuplicateContactsAdapter.ContactViewHolder, position: Int) {
        val contact = contacts[position]
        holder.binding.subtitle.text = contact.displayName
        holder.binding.title.text = contact.attribute
        holder.binding.root.isSelected = position == selectedPosition
        holder.binding.root.setOnClickListener(DebouncedClickListener {
            val previous = selectedPosition
            // The position is read when the tap happens, so a row that moved since binding still
            // selects itself; for example, tapping row 2 while row 0 is selected redraws row 0
            // unselected and row 2 selected.
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
        })
    }

    override fun getItemCount(): Int = contacts.size
}
