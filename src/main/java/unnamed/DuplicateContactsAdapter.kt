/*
 * Binds each ContactModel in the given list to a row showing its name, picture and one extra
 * detail, and passes the contact's id to onContactClick when the row is tapped.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel

class DuplicateContactsAdapter(private val contacts: MutableList<ContactModel>, val onContactClick: (Long) -> Unit) :
    RecyclerView.Adapter<DuplicateContactsAdapter.ContactViewHolder>() {

    class ContactViewHolder(val binding: ItemViewHolder3) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_item, parent, false)
        val binding = ItemViewHolder3.bind(view)
        /**
         * The clip to ContactImageOutlineProvider's outline is set once per holder, when the
         * holder is created.
         */
        binding.contactImage.apply {
            outlineProvider = ContactImageOutlineProvider(parent)
            clipToOutline = true
        }

        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = contacts[position]
        val binding = holder.binding
        val container = binding.title
        // The listener is set on every bind, so a recycled row reports the id of the contact it
        // now shows.
        binding.root.setOnClickListener(DebouncedClickListener { onContactClick(contact.id) })
        binding.subtitle.text = contact.displayName

        val phoneNumbers = contact.phoneNumbers
        val emailAddresses = contact.emailAddresses

        // A bitmap takes priority over photoUri, and the placeholder is used only when both are
        // null.
        if (contact.image != null) {
            binding.contactImage.setImageBitmap(contact.image)
        } else if (contact.photoUri != null) {
            binding.contactImage.setImageURI(contact.photoUri)
        } else {
            binding.contactImage.setImageResource(R.drawable.contact_placeholder)
        }

        var attribute = contact.attribute
        // An empty attribute falls back to the first phone number, then the first email address,
        // and otherwise stays empty.
        if (attribute == "") {
            attribute = if (phoneNumbers.isNotEmpty()) {
                phoneNumbers[0]
            } else if (emailAddresses.isNotEmpty()) {
                emailAddresses[0]
            } else {
                ""
            }
        }

        // Visibility is set both ways because a recycled row may still be hidden from an earlier
        // contact.
        if (attribute == "") {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
            container.text = attribute
        }
    }

    override fun getItemCount(): Int {
        return contacts.size
    }
}
