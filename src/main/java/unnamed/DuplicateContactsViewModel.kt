package unnamed

import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.OperationApplicationException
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
 * Duplicate contacts: the device's contacts sorted into four categories (full duplicates, same
 * phone, same email, same name), the selection of groups, and the merge through
 * ContactsContract aggregation exceptions.
 */
class DuplicateContactsViewModel(scope: ViewModelScope) : BaseViewModel(scope) {

    /** Why a merge stopped. */
    enum class ErrorCode { PERMISSION_DENIED, READ_ONLY_ACCOUNT, STALE_DATA, TOO_LARGE, PROVIDER }

    var initialized = false

    val mergeQueue = MergeQueue()

    val contacts = MutableLiveData<List<ContactModel>>(ArrayList())
    val selectedCount = MutableLiveData(0)
    val needPermissions = MutableLiveData(false)

    var fullDuplicates: List<ContactsListModel> = ArrayList()
    var phoneDuplicates: List<ContactsListModel> = ArrayList()
    var emailDuplicates: List<ContactsListModel> = ArrayList()
    var nameDuplicates: List<ContactsListModel> = ArrayList()

    /** The category on screen; the merge works on its selected groups. */
    var selectedCategoryList: List<ContactsListModel> = ArrayList()

    var totalContacts = 0
    var mergedCount = 0
    var mergeError: ErrorCode? = null

    val mergeFailed: Boolean
        get() = mergeError != null

    fun hasContactsPermission(): Boolean {
        val context = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    /** The contacts found in any category, each counted once. */
    fun getCount(): Int =
        (fullDuplicates + phoneDuplicates + emailDuplicates + nameDuplicates)
            .flatMap { group -> group.contacts.map { it.contactId } }.toSet().size

    fun updateSelection() {
        selectedCount.value = selectedCategoryList.count { it.selected }
    }

    /**
     * Reads every contact with its numbers and e-mails and sorts the groups of two or more into
     * the categories: the same name, numbers and e-mails make a full duplicate; otherwise a shared
     * number, a shared e-mail or the same name puts the group in that category.
     */
    suspend fun fillDataset(context: Context) {
        val all = withContext(Dispatchers.IO) { loadContacts(context.contentResolver) }
        val full = all.groupBy { Triple(it.displayName.trim().lowercase(), it.phoneNumbers.toSet(), it.emailAddresses.toSet()) }
            .filter { it.value.size > 1 }
            .map { ContactsListModel(it.key.first, it.value.toMutableList(), it.value.first().contactId) }
        val inFull = full.flatMap { group -> group.contacts.map { it.contactId } }.toSet()
        val rest = all.filter { it.contactId !in inFull }
        fun groupsBy(keys: (ContactModel) -> List<String>): List<ContactsListModel> {
            val byKey = LinkedHashMap<String, MutableList<ContactModel>>()
            rest.forEach { contact -> keys(contact).distinct().forEach { byKey.getOrPut(it) { ArrayList() }.add(contact) } }
            return byKey.filter { it.value.size > 1 }
                .map { ContactsListModel(it.key, it.value, it.value.first().contactId) }
        }
        val phone = groupsBy { it.phoneNumbers }
        val email = groupsBy { it.emailAddresses }
        val name = groupsBy { listOf(it.displayName.trim().lowercase()).filter { n -> n.isNotEmpty() } }
        withContext(Dispatchers.Main) {
            totalContacts = all.size
            fullDuplicates = full
            phoneDuplicates = phone
            emailDuplicates = email
            nameDuplicates = name
            contacts.value = all
        }
    }

    private fun loadContacts(resolver: ContentResolver): List<ContactModel> {
        val names = LinkedHashMap<Long, String>()
        resolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME),
            null, null, null
        )?.use { c ->
            while (c.moveToNext()) names[c.getLong(0)] = c.getString(1) ?: ""
        }
        val phones = HashMap<Long, MutableList<String>>()
        resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, null
        )?.use { c ->
            while (c.moveToNext()) {
                val number = (c.getString(1) ?: "").filter { it.isDigit() || it == '+' }
                if (number.isNotEmpty()) phones.getOrPut(c.getLong(0)) { ArrayList() }.add(number)
            }
        }
        val emails = HashMap<Long, MutableList<String>>()
        resolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS),
            null, null, null
        )?.use { c ->
            while (c.moveToNext()) {
                val address = (c.getString(1) ?: "").trim().lowercase()
                if (address.isNotEmpty()) emails.getOrPut(c.getLong(0)) { ArrayList() }.add(address)
            }
        }
        return names.map { (id, name) ->
            ContactModel(id, name, phones[id].orEmpty().distinct(), emails[id].orEmpty().distinct())
        }
    }

    /**
     * Joins the raw contacts of each selected group to its main contact's with
     * TYPE_KEEP_TOGETHER, all in one batch. A failure sets mergeError and merges nothing.
     */
    suspend fun mergeSelected(resolver: ContentResolver, groups: List<ContactsListModel>) = withContext(Dispatchers.IO) {
        val operations = ArrayList<ContentProviderOperation>()
        var merged = 0
        try {
            for (group in groups) {
                val ids = group.contacts.map { it.contactId }.toSet()
                if (ids.size < 2 || group.mainContactId !in ids) {
                    mergeError = ErrorCode.STALE_DATA
                    return@withContext
                }
                if (ids.size > 30) {
                    mergeError = ErrorCode.TOO_LARGE
                    return@withContext
                }
                val rawIds = ids.associateWith { rawContactIds(resolver, it) }
                val main = rawIds[group.mainContactId].orEmpty().firstOrNull()
                if (main == null || rawIds.values.any { it.isEmpty() }) {
                    mergeError = ErrorCode.STALE_DATA
                    return@withContext
                }
                rawIds.filterKeys { it != group.mainContactId }.values.flatten().forEach { raw ->
                    operations.add(
                        ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
                            .withValue(ContactsContract.AggregationExceptions.TYPE, ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER)
                            .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, main)
                            .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, raw)
                            .build()
                    )
                }
                merged += ids.size - 1
            }
            if (operations.isNotEmpty()) resolver.applyBatch(ContactsContract.AUTHORITY, operations)
            mergedCount += merged
        } catch (e: SecurityException) {
            mergeError = ErrorCode.PERMISSION_DENIED
        } catch (e: OperationApplicationException) {
            mergeError = ErrorCode.STALE_DATA
        } catch (e: UnsupportedOperationException) {
            mergeError = ErrorCode.READ_ONLY_ACCOUNT
        } catch (e: Exception) {
            mergeError = ErrorCode.PROVIDER
        }
    }

    private fun rawContactIds(resolver: ContentResolver, contactId: Long): List<Long> {
        val ids = ArrayList<Long>()
        resolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(ContactsContract.RawContacts._ID),
            ContactsContract.RawContacts.CONTACT_ID + " = ?", arrayOf(contactId.toString()), null
        )?.use { c ->
            while (c.moveToNext()) ids.add(c.getLong(0))
        }
        return ids
    }
}
