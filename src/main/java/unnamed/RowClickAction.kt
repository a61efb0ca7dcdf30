package unnamed

import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel

/**
 * A tap on a group row: toggles the group's selection, redraws its checkbox and reports the
 * change.
 */
class RowClickAction(
    private val holder: ContactsAdapter.ContactViewHolder,
    private val data: ContactsListModel,
    private val adapter: ContactsAdapter,
) : () -> Unit {
    override fun invoke() {
        data.selected = !data.selected
        ContactsAdapter.bindCheckbox(holder, data)
        adapter.onSelectAll()
    }
}
