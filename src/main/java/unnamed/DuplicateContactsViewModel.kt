/*
 * Holds the duplicate contacts screen's state: the contacts read by ContactsLoader and four lists
 * of ContactsListModel groups that the companion's find functions build from them. fetchDuplicates
 * reads on the caller's dispatcher, then on Main publishes the contacts and clears and refills all
 * four lists together. Full duplicates match on normalized name, phone set and e-mail set. The
 * phone, e-mail and name categories drop any group whose members are all full duplicates of one
 * another. The selection count follows selectedCategoryList, and reset clears the scan state so
 * the next view loads again.
 */
package unnamed

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * View model of the duplicate contacts screen: the contacts read from the provider, the four
 * duplicate categories (full, phone, email, name), the selection of the category shown, and the
 * state of the merge run (queue, merged count, error).
 */
class DuplicateContactsViewModel(eventBus: ViewModelScope) : BaseViewModel(eventBus) {

    /**
     * Why a merge stopped. PROVIDER_ERROR stands for any other provider failure.
     */
    enum class ErrorCode { PERMISSION_DENIED, READ_ONLY_ACCOUNT, STALE_DATA, TOO_LARGE, PROVIDER_ERROR }

    /**
     * fetchDuplicates sets a new list here on each run, while reset empties the held list in place
     * without setting a new value.
     */
    val contacts = MutableLiveData<ArrayList<ContactModel>>(arrayListOf())
    /** False while fillDataset runs, true once it has finished. */
    val isLoaded = MutableLiveData(false)

    /**
     * The four category lists are filled only by fetchDuplicates, which clears and refills them on
     * the main thread; getCount merges them by contact id.
     */
    val fullDuplicates = ArrayList<ContactsListModel>()
    val phoneDuplicates = ArrayList<ContactsListModel>()
    val emailDuplicates = ArrayList<ContactsListModel>()
    val nameDuplicates = ArrayList<ContactsListModel>()

    /**
     * Size of the contact list last loaded by fetchDuplicates.
     */
    var totalContacts = 0
    /**
     * State of a merge run; reset sets all three back to zero, null and false.
     */
    var mergedCount = 0
    var mergeError: ErrorCode? = null
    var mergeFailed = false
    val mergeQueue = ContactMergeQueue()

    /**
     * The groups of the category on screen; updateSelection counts its selected groups into
     * selectedCount.
     */
    var selectedCategoryList: List<ContactsListModel> = emptyList()
    val selectedCount = MutableLiveData(0)
    /**
     * True while READ_CONTACTS or WRITE_CONTACTS is missing, kept by hasContactsPermission.
     */
    val needPermissions = MutableLiveData(false)
    var initialized = false

    /** Number of contacts found in any of the four categories, each counted once. */
    fun getCount(): Int = (fullDuplicates + phoneDuplicates + emailDuplicates + nameDuplicates)
        .flatMap { group -> group.contacts.map { it.id } }.toSet().size

    /**
     * Returns true only when both contacts permissions are granted, and posts the opposite to
     * needPermissions when that differs from the value currently held.
     */
    fun hasContactsPermission(): Boolean {
        val context = App.AppContextHolder.appContext
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
        // Also called from the load on Dispatchers.IO, so the value is posted.
        if (needPermissions.value != !granted) needPermissions.postValue(!granted)
        return granted
    }

    /**
     * Sets rather than posts the value, so callers must be on the main thread.
     */
    fun updateSelection() {
        selectedCount.value = selectedCategoryList.count { it.selected }
    }

    /**
     * Unselects every group of the category shown, then recounts, so selectedCount becomes 0.
     */
    fun clearSelection() {
        selectedCategoryList.forEach { it.selected = false }
        updateSelection()
    }

    /** Forgets the scan, so the next view runs the load and the scan animation again. */
    fun reset() {
        initialized = false
        contacts.value?.clear()
        // Drops the queue's pacer, so no earlier merge pacing carries into the next run.
        mergeQueue.activePacer = null
        mergedCount = 0
        mergeError = null
        mergeFailed = false
        selectedCategoryList = emptyList()
        updateSelection()
    }

    fun navigateBack() {
        handleBackPress(this)
    }

    /**
     * The detail uses getCount, so a contact that is in both a phone group and a name group is
     * counted once.
     */
    fun onScanFinished(fragment: BaseFragment, tip: ScanTipType) {
        tip.detail = fragment.getSafeContext().getString(com.zenbevex.superapp.light.R.string.duplicate_contacts_found_n, getCount())
    }

    /**
     * Reads the contacts again after a merge and rebuilds the four categories from them.
     */
    suspend fun fetchDuplicates(resolver: ContentResolver) {
        // Loads with photos and without the analytics event; this read runs on the caller's
        // dispatcher, and only publishing moves to Main.
        val loaded = contactLoader.loadContacts(resolver, true, journalEnabled = false)
        // Publishing the contacts and rebuilding the categories both run on the main thread, where
        // the screen reads them.
        withContext(Dispatchers.Main) {
            contacts.value = ArrayList(loaded)
            totalContacts = loaded.size
            // Clearing first keeps a repeated fetch from appending groups to those of the previous
            // run.
            fullDuplicates.clear(); phoneDuplicates.clear(); emailDuplicates.clear(); nameDuplicates.clear()
            fullDuplicates.addAll(findFullDuplicates(loaded))
            phoneDuplicates.addAll(findPhoneDuplicates(loaded))
            emailDuplicates.addAll(findEmailDuplicates(loaded))
            nameDuplicates.addAll(findNameDuplicates(loaded))
        }
    }

    /**
     * Reads display name, phone numbers, e-mail addresses and photo of every contact.
     */
    class ContactsLoader {
        /**
         * Runs three queries: Contacts for id, name and photo URI in ascending id order, then Data
         * rows for phone numbers and for e-mail addresses keyed by contact id. The LinkedHashMap
         * keeps the id order in the result; a contact without Data rows gets empty lists, and
         * repeated values of one contact are collapsed.
         */
        fun loadContacts(resolver: ContentResolver, withPhotos: Boolean, journalEnabled: Boolean): List<ContactModel> {
            val names = LinkedHashMap<Long, String>()
            val photos = HashMap<Long, String>()
            resolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI),
                null, null, ContactsContract.Contacts._ID + " ASC"
            )?.use { c ->
                while (c.moveToNext()) {
                    val id = c.getLong(0)
                    // A null display name becomes an empty string, which the full and name finders
                    // skip as blank.
                    names[id] = c.getString(1).orEmpty()
                    // A photo URI is kept only when withPhotos is set and the column holds a
                    // value.
                    if (withPhotos && !c.isNull(2)) photos[id] = c.getString(2)
                }
            }
            val phones = readData(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER)
            val emails = readData(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS)
            if (journalEnabled) {
                Analytics.getInstance().logEvent("dcontacts_loaded", mapOf("count" to names.size))
            }
            // Only ids from the first query are mapped, so Data rows whose contact id is not among
            // them are left out.
            return names.map { (id, name) ->
                ContactModel(
                    id, name,
                    phones[id]?.distinct() ?: mutableListOf(),
                    emails[id]?.distinct() ?: mutableListOf(),
                    photoUri = photos[id]?.let { android.net.Uri.parse(it) }
                )
            }
        }

        /**
         * Groups one Data column by CONTACT_ID; null values are skipped, so a contact has an entry
         * only if it has at least one non-null value.
         */
        private fun readData(resolver: ContentResolver, uri: android.net.Uri, column: String): Map<Long, MutableList<String>> {
            val result = HashMap<Long, MutableList<String>>()
            resolver.query(uri, arrayOf(ContactsContract.Data.CONTACT_ID, column), null, null, null)?.use { c ->
                while (c.moveToNext()) {
                    val value = c.getString(1) ?: continue
                    result.getOrPut(c.getLong(0)) { ArrayList() }.add(value)
                }
            }
            return result
        }
    }

    companion object {
        @JvmField
        val contactLoader = ContactsLoader()

        /**
         * Keeps only digits and then the last ten of them: "+1 (555) 123-4567" gives 15551234567
         * and then "5551234567", the same key as "555-123-4567". A number with no digits gives an
         * empty key, which findPhoneDuplicates skips.
         */
        private fun phoneKey(phone: String): String = phone.filter { it.isDigit() }.takeLast(10)
        /**
         * Trims and lowercases, so " Sam " and "sam" share a key.
         */
        private fun nameKey(name: String): String = name.trim().lowercase()

        /** Groups with at least two contacts, each group's main contact being its first. */
        private fun groups(attributes: Map<String, List<ContactModel>>): List<ContactsListModel> =
            attributes.filter { it.value.distinctBy { c -> c.id }.size > 1 }.map { (attribute, members) ->
                val list = members.distinctBy { it.id }.map { it.deepCopy().also { c -> c.attribute = attribute } }
                // Only attributes with at least two distinct contact ids reach here; members are
                // deepCopy results tagged with the attribute, the first member's id is the group's
                // main id, and the group starts unselected.
                ContactsListModel(attribute, list.toMutableList(), list.first().id, false)
            }

        /** Same name, same phone numbers and same e-mail addresses. */
        @JvmStatic
        fun findFullDuplicates(source: List<ContactModel>): List<ContactsListModel> {
            // Key example: "Sam" with "555-123-4567" and "sam" with "+1 555 123 4567" both give
            // "sam|[5551234567]|[]" and land in one list.
            val byKey = LinkedHashMap<String, MutableList<ContactModel>>()
            // The first display name seen for a key becomes that group's label.
            val shown = HashMap<String, String>()
            for (c in source) {
                if (c.displayName.isBlank()) continue
                val key = nameKey(c.displayName) + "|" + c.phoneNumbers.map(::phoneKey).sorted().distinct() + "|" +
                    c.emailAddresses.map { it.trim().lowercase() }.sorted().distinct()
                byKey.getOrPut(key) { ArrayList() }.add(c)
                shown.putIfAbsent(key, c.displayName)
            }
            // Each map key is the shown name, a NUL, then the full key, so two keys with the same
            // shown name stay separate entries; afterwards everything from the NUL on is cut off,
            // leaving just the name on the group and on each member.
            return groups(byKey.mapKeys { shown[it.key]!! + "\u0000" + it.key }).onEach { group ->
                group.attribute = group.attribute.substringBefore('\u0000')
                group.contacts.forEach { it.attribute = group.attribute }
            }
        }

        /** One number shared by contacts that are not full duplicates of each other. */
        @JvmStatic
        fun findPhoneDuplicates(source: List<ContactModel>): List<ContactsListModel> {
            // A contact joins a number's list once even if it holds that number twice in different
            // formats; the first raw form seen becomes the label.
            val byPhone = LinkedHashMap<String, MutableList<ContactModel>>()
            val shown = HashMap<String, String>()
            for (c in source) for (p in c.phoneNumbers) {
                val key = phoneKey(p)
                if (key.isEmpty()) continue
                val list = byPhone.getOrPut(key) { ArrayList() }
                if (list.none { it.id == c.id }) list.add(c)
                shown.putIfAbsent(key, p)
            }
            // Lists whose members are all full duplicates of one another are dropped, since
            // findFullDuplicates already has them; one raw number maps to one key, so labels from
            // different keys never collide.
            return groups(byPhone.filterValues { !isFullGroup(it) }.mapKeys { shown[it.key]!! })
        }

        /** One e-mail address shared by contacts that are not full duplicates of each other. */
        @JvmStatic
        fun findEmailDuplicates(source: List<ContactModel>): List<ContactsListModel> {
            // The trimmed, lowercased address is both the key and the group label.
            val byEmail = LinkedHashMap<String, MutableList<ContactModel>>()
            for (c in source) for (e in c.emailAddresses) {
                val key = e.trim().lowercase()
                if (key.isEmpty()) continue
                val list = byEmail.getOrPut(key) { ArrayList() }
                if (list.none { it.id == c.id }) list.add(c)
            }
            return groups(byEmail.filterValues { !isFullGroup(it) })
        }

        /** The same name on contacts that are not full duplicates of each other. */
        @JvmStatic
        fun findNameDuplicates(source: List<ContactModel>): List<ContactsListModel> {
            // Blank names are skipped; the label is the first display name seen with that key.
            val byName = LinkedHashMap<String, MutableList<ContactModel>>()
            val shown = HashMap<String, String>()
            for (c in source) {
                if (c.displayName.isBlank()) continue
                byName.getOrPut(nameKey(c.displayName)) { ArrayList() }.add(c)
                shown.putIfAbsent(nameKey(c.displayName), c.displayName)
            }
            return groups(byName.filterValues { !isFullGroup(it) }.mapKeys { shown[it.key]!! })
        }

        /**
         * True when every member builds the same key as findFullDuplicates; a single-member list
         * is also true, and groups would drop it in any case.
         */
        private fun isFullGroup(members: List<ContactModel>): Boolean =
            members.map { nameKey(it.displayName) + "|" + it.phoneNumbers.map(::phoneKey).sorted().distinct() + "|" +
                it.emailAddresses.map { e -> e.trim().lowercase() }.sorted().distinct() }.distinct().size == 1
    }
}
