/*
 * Group of contacts with a main contact id, an attribute and a selection flag. Equality and hash
 * cover all four fields, and contacts is compared element by element through ContactModel.equals,
 * so a group stays equal when only a member's selection or image changes. Because contacts is
 * mutable and part of the hash, changing it after the group is stored in a hash-based collection
 * changes the group's hash.
 */
package com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model

data class ContactsListModel(
    var attribute: String = "",
    val contacts: MutableList<ContactModel> = mutableListOf(),
    var mainContactId: Long = 0L,
    var selected: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContactsListModel

        if (attribute != other.attribute) return false
        if (contacts != other.contacts) return false
        if (mainContactId != other.mainContactId) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = attribute.hashCode()
        result = 31 * result + contacts.hashCode()
        result = 31 * result + mainContactId.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactsListModel(attribute=$attribute, contacts=$contacts, mainContactId=$mainContactId, selected=$selected)"
    }
}
