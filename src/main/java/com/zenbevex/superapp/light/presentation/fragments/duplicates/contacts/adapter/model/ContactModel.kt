package com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model

import android.graphics.Bitmap
import android.net.Uri
import unnamed.SerializerWith

@SerializerWith()
data class ContactModel(
    val contactId: Long,
    val displayName: String,
    val phoneNumbers: List<String> = mutableListOf(),
    val emailAddresses: List<String> = mutableListOf(),
    var attribute: String = "",
    val selected: Boolean = false,
    val image: Bitmap? = null,
    val photoUri: Uri? = null,
) {

    /**
     * The lists are duplicated but the Bitmap is not, so both models reference the same image.
     */
    fun deepCopy(): ContactModel {
        return ContactModel(
            contactId = this.contactId,
            displayName = this.displayName,
            phoneNumbers = this.phoneNumbers.toMutableList(), // make a copy of the list
            emailAddresses = this.emailAddresses.toMutableList(), // copy list to avoid shared references
            attribute = this.attribute,
            selected = this.selected,
            image = this.image,
            photoUri = this.photoUri   // Uri is immutable, no need to copy
        )
    }

    /**
     * Returns the first of this contact's numbers, in its own order, that the other contact also
     * has. Matching is by exact string. For example, [a, b] against [b, a] gives a; with no number
     * in common it returns "".
     */
    fun findSharedPhone(contact: ContactModel): String {
        this.phoneNumbers.distinct().forEach { phone ->
            if(contact.phoneNumbers.distinct().contains(phone)){
                return phone
            }
        }
        return ""
    }

    /**
     * Only id, name, phones and emails count, and list order matters. Changes to attribute,
     * selected, image or photoUri keep a model equal and leave its hash unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContactModel

        if (contactId != other.contactId) return false
        if (displayName != other.displayName) return false
        if (phoneNumbers != other.phoneNumbers) return false
        if (emailAddresses != other.emailAddresses) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + phoneNumbers.hashCode()
        result = 31 * result + emailAddresses.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactModel(id=$contactId, " +
                "name=$displayName, phones=$phoneNumbers, " +
                "emails=$emailAddresses, attribute=$attribute, " +
                "selected=$selected, img=$image, photoUri=$photoUri)"
    }
}
