package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel

/**
 * Each row shows one attribute with a nested adapter listing its duplicate contacts and a
 * selection checkbox.
 */
class ContactsAdapter(
    val contacts: List<ContactsListModel>,
    val onSelectAll: () -> Unit,
    val onItemClick: (Long) -> Unit
) : RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {

    companion object {
        /**
         * A partial bind carrying this payload redraws only the checkbox.
         */
        private const val PAYLOAD_SELECTION = "payload_selection"

        @JvmStatic
        fun bindCheckbox(holder: ContactViewHolder, data: ContactsListModel) {
            holder.binding.icon.apply {
                setImageResource(
                    if (data.selected) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled
                )
            }
        }
    }

    class ContactViewHolder(val binding: ContactsViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.contacts_adapter_row, parent, false)

        /**
         * missingId always holds the ID being looked up, so the failure message names the first
         * view that is absent.
         */
        var missingId = R.id.attributeName
        val title = view.findViewById<View>(missingId) as TextView?
        if (title != null) {
            missingId = R.id.duplicateRecyclerView
            val rv = view.findViewById<View>(missingId) as RecyclerView?
            if (rv != null) {
                missingId = R.id.isChecked
                val iv = view.findViewById<View>(missingId) as ImageView?
                if (iv != null) {
                    // The row layout's root must be a LinearLayout, or this cast throws.
                    val root = view as LinearLayout
                    val binding = ContactsViewBinding(root, title, rv, iv)
                    // Children are clipped to the outline given by RowOutlineProvider.
                    root.outlineProvider = RowOutlineProvider()
                    root.clipToOutline = true
                    return ContactViewHolder(binding)
                }
            }
        }
        /**
         * Reached only when a lookup returned null; fail must return Nothing, as no return follows
         * it.
         */
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun getItemCount(): Int = contacts.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val data = contacts[position]

        holder.binding.apply {
            root.setOnClickListener(
                DebouncedClickListener(RowClickAction(holder, data, this@ContactsAdapter))
            )

            title.text = data.attribute
            // A new nested adapter is created on every full bind.
            list.adapter = DuplicateContactsAdapter(
                data.contacts, onItemClick
            )

            bindCheckbox(holder, data)
        }
    }

    override fun onBindViewHolder(
        holder: ContactsAdapter.ContactViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // The selection payload rebinds only the checkbox; other payloads fall through to super,
        // which performs a full bind.
        if (payloads.contains(PAYLOAD_SELECTION)) {
            bindCheckbox(holder, contacts[position])
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }
}
