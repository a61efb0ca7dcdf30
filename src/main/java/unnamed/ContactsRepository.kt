/*
 * Reads contact and raw contact rows through a ContentResolver and writes merge changes back as
 * one batch. loadContactDetails gathers raw contacts for a set of contact ids, then loads each
 * contact and the name and photo data rows of the suggested primary one, with read-only flags from
 * queryReadOnlyIds. applyChanges replays a ChangeSet built on such a batch. It puts assertions
 * first that the rows read earlier are unchanged, so the whole batch fails if the data changed in
 * between.
 */
package unnamed

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.provider.ContactsContract.AggregationExceptions
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import unnamed.ContactMerge.AccountInfo
import unnamed.ContactMerge.ChangeSet
import unnamed.ContactMerge.ContactEntry
import unnamed.ContactMerge.DataRef
import unnamed.ContactMerge.RawContactBatch
import unnamed.ContactMerge.RawContactEntry

class ContactsRepository(val resolver: ContentResolver) {
    fun loadContactDetails(rawContactIds: Set<Long>, suggestedPrimaryContactId: Long): RawContactBatch {
        // The values in rawContactIds are matched against RawContacts.CONTACT_ID, so they act as
        // contact ids, and loadContact below takes the same values.
        val rawContacts = queryRawContacts(
            RawContacts.CONTACT_ID,
            rawContactIds
        )
        // Too many raw contacts: only the raw contacts are returned
        if (rawContacts.size > 30) return RawContactBatch(rawContacts, emptyList(), null, null)
        val contacts = rawContactIds.mapNotNull { loadContact(it) }
        val primary = contacts.find { it.id == suggestedPrimaryContactId }
        // Finds the structured-name row of the primary contact's name raw contact whose data1
        // equals its display name, preferring super-primary, then primary, then the lowest _id.
        // The result is null if the contact, its name raw contact or a matching row is missing.
        val nameRef = primary?.let { contact ->
            contact.rawContactId?.let { rawContactId ->
                resolver.query(
                    Data.CONTENT_URI,
                    arrayOf(Data._ID, Data.RAW_CONTACT_ID),
                    "raw_contact_id=? AND mimetype=? AND data1=?",
                    arrayOf(rawContactId.toString(), StructuredName.CONTENT_ITEM_TYPE, contact.name),
                    "is_super_primary DESC, is_primary DESC, _id ASC"
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(0)
                        val raw = cursor.getLong(1)
                        val readOnly = queryReadOnlyIds(Data.IS_READ_ONLY, Data.CONTENT_URI, listOf(id)).contains(id)
                        DataRef(id, raw, readOnly)
                    } else null
                }
            }
        }
        // photoId is queried as a Data row id and kept only when that row has the photo mimetype.
        val photoRef = primary?.photoId?.let { photoId ->
            resolver.query(
                ContentUris.withAppendedId(Data.CONTENT_URI, photoId),
                arrayOf(Data._ID, Data.RAW_CONTACT_ID),
                "mimetype=?",
                arrayOf(Photo.CONTENT_ITEM_TYPE),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(0)
                    val raw = cursor.getLong(1)
                    val readOnly = queryReadOnlyIds(Data.IS_READ_ONLY, Data.CONTENT_URI, listOf(id)).contains(id)
                    DataRef(id, raw, readOnly)
                } else null
            }
        }
        return RawContactBatch(rawContacts, contacts, nameRef, photoRef)
    }

    /**
     * Returns null when the query yields no cursor or no row. A null display name becomes an empty
     * string, and a photo id of 0 or null becomes null.
     */
    fun loadContact(contactId: Long): ContactEntry? {
        val uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId)
        return resolver.query(
            uri,
            arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.NAME_RAW_CONTACT_ID, Contacts.PHOTO_ID),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) ContactEntry(
                cursor.getLong(0),
                cursor.getString(1).orEmpty(),
                cursor.isNull(2).let { if (it) null else cursor.getLong(2) },
                if (cursor.isNull(3) || cursor.getLong(3) == 0L) null else cursor.getLong(3)
            ) else null
        }
    }

    /**
     * Returns non-deleted raw contacts whose selectionColumn value is in ids and skips the query
     * for an empty set; a null cursor throws IllegalStateException.
     */
    fun queryRawContacts(selectionColumn: String, ids: Set<Long>): List<RawContactEntry> {
        if (ids.isEmpty()) return emptyList()
        val rawContacts = mutableListOf<RawContactEntry>()
        checkNotNull(
            resolver.query(
                RawContacts.CONTENT_URI,
                arrayOf(RawContacts._ID, RawContacts.CONTACT_ID, RawContacts.VERSION, RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE, RawContacts.DATA_SET),
                "$selectionColumn IN (${makePlaceholders(ids.size)}) AND ${RawContacts.DELETED}=0",
                ids.map { it.toString() }.toTypedArray(),
                null
            )
        ) { "Contacts query unavailable" }.use { cursor ->
            while (cursor.moveToNext()) {
                // Entries start with read-only false and are rebuilt after the loop, once the
                // protected ids are known.
                rawContacts += RawContactEntry(
                    cursor.getLong(0),
                    cursor.getLong(1),
                    cursor.getLong(2),
                    AccountInfo(cursor.getString(3), cursor.getString(4), cursor.getString(5)),
                    false
                )
                // Stops reading once more than 30 rows were collected
                if (rawContacts.size > 30) break
            }
        }
        val readOnly = queryReadOnlyIds("raw_contact_is_read_only", RawContacts.CONTENT_URI, rawContacts.map { it.id })
        return rawContacts.map { raw -> RawContactEntry(raw.id, raw.contactId, raw.version, raw.account, raw.id in readOnly) }
    }

    /**
     * Returns the subset of rowIds whose selectionColumn is nonzero at uri: for rows 4 and 9 with
     * only 9 protected, it gives {9}. Empty input returns an empty set without a query.
     */
    fun queryReadOnlyIds(selectionColumn: String, uri: Uri, rowIds: List<Long>): Set<Long> {
        if (rowIds.isEmpty()) return emptySet()
        return checkNotNull(
            resolver.query(
                uri,
                arrayOf(BaseColumns._ID),
                "${BaseColumns._ID} IN (${makePlaceholders(rowIds.size)}) AND $selectionColumn!=0",
                rowIds.map { it.toString() }.toTypedArray(),
                null
            )
        ) { "Contacts protection query unavailable" }
            .use { cursor -> buildSet { while (cursor.moveToNext()) add(cursor.getLong(0)) } }
    }

    fun applyChanges(changes: ChangeSet) {
        // Operations run in this order: raw contact assertions, contact assertions, aggregation
        // exception updates, then primary flag updates.
        val operations = arrayListOf<ContentProviderOperation>()
        // Asserts that the raw contacts and their contacts are still unchanged before updating
        changes.batch.rawContacts.forEach { rawContact ->
            operations += ContentProviderOperation.newAssertQuery(RawContacts.CONTENT_URI)
                .withSelection("${RawContacts._ID}=? AND ${RawContacts.CONTACT_ID}=? AND ${RawContacts.VERSION}=? AND ${RawContacts.DELETED}=0", arrayOf(rawContact.id.toString(), rawContact.contactId.toString(), rawContact.version.toString()))
                .withExpectedCount(1)
                .build()
        }
        // Each contact must still have exactly as many non-deleted raw contacts as the batch holds
        // for it, so a raw contact added to or removed from the contact fails the batch.
        changes.batch.contacts.forEach { contact ->
            operations += ContentProviderOperation.newAssertQuery(RawContacts.CONTENT_URI)
                .withSelection("${RawContacts.CONTACT_ID}=? AND ${RawContacts.DELETED}=0", arrayOf(contact.id.toString()))
                .withExpectedCount(changes.batch.rawContacts.count { it.contactId == contact.id })
                .build()
        }
        // The triple's second and third values are the two raw contact ids to keep together.
        changes.exceptions.forEach { rawContact ->
            operations += ContentProviderOperation.newUpdate(AggregationExceptions.CONTENT_URI)
                .withValue(AggregationExceptions.TYPE, AggregationExceptions.TYPE_KEEP_TOGETHER)
                .withValue(AggregationExceptions.RAW_CONTACT_ID1, rawContact.second)
                .withValue(AggregationExceptions.RAW_CONTACT_ID2, rawContact.third)
                .withExpectedCount(1)
                .build()
        }
        // Makes each data row primary and super-primary only if it still belongs to the expected
        // raw contact and is not read-only; otherwise the expected count of 1 fails.
        changes.dataUpdates.forEach { dataRef ->
            operations += ContentProviderOperation.newUpdate(ContentUris.withAppendedId(Data.CONTENT_URI, dataRef.id))
                .withSelection("${Data.RAW_CONTACT_ID}=? AND ${Data.IS_READ_ONLY}=0", arrayOf(dataRef.rawContactId.toString()))
                .withValue(Data.IS_PRIMARY, 1)
                .withValue(Data.IS_SUPER_PRIMARY, 1)
                .withExpectedCount(1)
                .build()
        }
        // Example: 3 raw contacts in 2 contacts, with 1 exception and 1 data update, give 7
        // operations. That count must equal expectedCount() and stay within 450, or
        // IllegalStateException is thrown before anything is applied.
        check(operations.size == changes.expectedCount() && operations.size <= 450)
        resolver.applyBatch(ContactsContract.AUTHORITY, operations)
    }

    companion object {
        /**
         * Builds a comma-separated list of size question marks; for example, 3 gives ?,?,?.
         */
        @JvmStatic
        fun makePlaceholders(size: Int): String = List(size) { "?" }.joinToString(",")
    }
}
