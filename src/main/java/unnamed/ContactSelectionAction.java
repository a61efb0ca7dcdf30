/*
 * Callback that records the contact chosen in the merge selector as the main contact of the
 * current duplicate group, then advances to the next group and rebinds the selector.
 * indexRef.count is shared state tracking which group is current, and each invoke moves it forward
 * by one.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel;
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;

import java.util.ArrayList;
import java.util.List;

public final class ContactSelectionAction implements bq2 {
    public final ContactsBinding binding;
    public final ArrayList contactsList;
    public final FailureCounter indexRef;
    public final int position;
    public final DuplicateContactsFragment onSelected;

    public ContactSelectionAction(
        ContactsBinding binding,
        ArrayList contactsList,
        FailureCounter indexRef,
        int position,
        DuplicateContactsFragment onSelected
    ) {
        this.binding = binding;
        this.contactsList = contactsList;
        this.indexRef = indexRef;
        this.position = position;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        RecyclerView.g rvAdapter = binding.mergeSelector.list.getAdapter();
        // If the list's adapter is not a MergeSelectorAdapter, the choice falls back to index 0,
        // the first contact.
        MergeSelectorAdapter adapter = rvAdapter instanceof MergeSelectorAdapter
            ? (MergeSelectorAdapter) rvAdapter
            : null;

        ArrayList contacts = contactsList;
        // When no group or contact comes back, nothing is recorded, but the counter below still
        // advances.
        ContactsListModel contactsListModel = (ContactsListModel) CollectionUtils.getOrNull(indexRef.count, contacts);
        if (contactsListModel != null) {
            List<ContactModel> models = contactsListModel.contacts;
            if (models != null) {
                ContactModel contactModel = (ContactModel) CollectionUtils.getOrNull(
                    adapter != null ? adapter.selectedPosition : 0,
                    models
                );
                if (contactModel != null) {
                    contactsListModel.mainContactId = contactModel.contactId;
                }
            }
        }

        // Incremented before rebinding so bindMergeSelectorItem receives the next index; for
        // example, after recording group 2 it is passed 3.
        indexRef.count++;
        DuplicateContactsFragment.bindMergeSelectorItem(
            this.position,
            this.binding,
            this.onSelected,
            contacts,
            indexRef.count
        );

        return e67.a;
    }
}
