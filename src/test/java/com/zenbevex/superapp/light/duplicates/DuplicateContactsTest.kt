/*
 * Tests the duplicate-contacts feature against an in-memory SQLite contacts provider registered
 * under the contacts authority. TestContactsStore seeds contacts, each with one raw contact and
 * name, phone and e-mail data rows. It answers queries by mapping a uri's first path segment to a
 * table. It turns an aggregation-exception update into a move of the second raw contact's rows
 * into the first one's contact. The first test opens the screen from Home, waits for the four
 * category lists, merges the phone group and checks the provider and view model; the other two
 * call mergeGroup and DuplicateContactsMergeJob directly.
 */
package com.zenbevex.superapp.light.duplicates

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import java.time.Duration
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.ContactMergeQueue
import unnamed.ContactsRepository
import unnamed.DuplicateContactsFragment
import unnamed.DuplicateContactsMergeJob
import unnamed.DuplicateContactsViewModel
import unnamed.HomeFuncButtons
import unnamed.MergeValidator
import unnamed.ViewModelScope
import unnamed.mergeGroup

/**
 * The contacts provider for the test, on SQLite: contacts, their raw contacts (raw id = 100 + contact id)
 * and data rows (names, phones, e-mails); an aggregation exception KEEP_TOGETHER moves the second raw
 * contact into the first one's contact, as the provider's aggregator does.
 */
class TestContactsStore : ContentProvider() {
    /**
     * Assigned in onCreate, which setupContentProvider runs; tests also write to it directly to
     * simulate outside changes, or close it to make every later query fail.
     */
    lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so the rows live only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null)
        // Column names equal the ContactsContract column constants, so projections and selections
        // written against those constants resolve here unchanged.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, name_raw_contact_id INTEGER, photo_id INTEGER, photo_uri TEXT)")
        // Version starts at 1 and the aggregation branch of update raises it by one on each move.
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, version INTEGER DEFAULT 1, account_name TEXT, account_type TEXT, data_set TEXT, deleted INTEGER DEFAULT 0, raw_contact_is_read_only INTEGER DEFAULT 0)")
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER, mimetype TEXT, data1 TEXT, is_read_only INTEGER DEFAULT 0, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0)")
        return true
    }

    /**
     * Seeds one contact, its raw contact with id 100 + id, and one data row per non-null value;
     * contact(4, ...) makes raw contact 104, which the first test later expects under contact 3.
     */
    fun contact(id: Long, name: String, phone: String?, email: String?) {
        db.execSQL("INSERT INTO contacts (_id, display_name, name_raw_contact_id) VALUES (?, ?, ?)", arrayOf(id, name, 100 + id))
        db.execSQL("INSERT INTO raw_contacts (_id, contact_id) VALUES (?, ?)", arrayOf(100 + id, id))
        // A null value makes let return null without inserting, so a contact given no phone has no
        // phone row at all.
        fun data(type: String, value: String?) = value?.let {
            db.execSQL("INSERT INTO data (raw_contact_id, contact_id, mimetype, data1) VALUES (?, ?, ?, ?)", arrayOf(100 + id, id, type, it))
        }
        // The name is stored both as the contact's display_name and as a StructuredName data row.
        data(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name)
        data(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone)
        data(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, email)
    }

    /** The table, and the selection the uri adds (a row id, a data kind). */
    private fun target(uri: Uri, selection: String?, args: Array<out String>?): Triple<String, String?, Array<String>?> {
        val s = uri.pathSegments
        // phones and emails narrow the data table to one mimetype, and any other second segment is
        // read as a row id; a non-numeric one makes toLong throw.
        val extra = when {
            s.getOrNull(1) == "phones" -> "mimetype='${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}'"
            s.getOrNull(1) == "emails" -> "mimetype='${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}'"
            s.size > 1 -> "_id=${s[1].toLong()}"
            else -> null
        }
        // The caller's selection is parenthesised so an OR inside it stays bound by the AND;
        // contacts/3 with "display_name=?" gives "_id=3 AND (display_name=?)", and no parts at all
        // gives null, meaning no filter.
        val where = listOfNotNull(extra, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { null }
        // The args are copied into Array<String>, the type SQLiteDatabase takes, instead of
        // Array<out String>.
        return Triple(s[0], where, args?.map { it }?.toTypedArray())
    }

    /**
     * Sort goes through as ORDER BY, with no GROUP BY or HAVING.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val (table, where, whereArgs) = target(uri, selection, args)
        return db.query(table, projection?.map { it }?.toTypedArray(), where, whereArgs, null, null, sort)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        // The TYPE value is not read, so every aggregation-exception update acts as KEEP_TOGETHER;
        // with keep 103 and moved 104, raw contact 104 and its data move to contact 3, and contact
        // 4 is deleted because no raw contact points to it any more.
        if (uri.pathSegments[0] == "aggregation_exceptions") {
            val keep = values!!.getAsLong(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1)
            val moved = values.getAsLong(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2)
            // Both contact ids are read before anything is updated; reading from after the move
            // would already return into.
            val into = rawContactsContact(keep)
            val from = rawContactsContact(moved)
            db.execSQL("UPDATE raw_contacts SET contact_id = ?, version = version + 1 WHERE _id = ?", arrayOf(into, moved))
            db.execSQL("UPDATE data SET contact_id = ? WHERE raw_contact_id = ?", arrayOf(into, moved))
            // Must run after the raw_contacts update so that the NOT IN check no longer sees the
            // moved row; a contact that still has other raw contacts is kept.
            db.execSQL("DELETE FROM contacts WHERE _id = ? AND _id NOT IN (SELECT contact_id FROM raw_contacts)", arrayOf(from))
            return 1
        }
        // Every other uri is a plain update of the mapped table.
        val (table, where, whereArgs) = target(uri, selection, args)
        return db.update(table, values, where, whereArgs)
    }

    /**
     * Returns the contact id of one raw contact; the result of moveToFirst is not checked, so an
     * unknown id makes getLong throw instead of returning a default.
     */
    fun rawContactsContact(rawId: Long): Long =
        db.rawQuery("SELECT contact_id FROM raw_contacts WHERE _id = ?", arrayOf(rawId.toString())).use { it.moveToFirst(); it.getLong(0) }

    /**
     * The store changes rows only through update; insert and delete do nothing.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class DuplicateContactsTest {

    @Test
    fun sortsTheContactsIntoTheFourCategoriesAndMergesTheChosenOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The app is given both contact permissions, so the screen can read the store and write
        // the merge.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // The storage is not the app's to manage on this device.
        ShadowEnvironment.addExternalDir("storage")
        // Registering the package for the app's uid lets the app-op lookup below find it.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        // Registered under ContactsContract.AUTHORITY, so the app's content resolver reaches this
        // store.
        val store = Robolectric.setupContentProvider(TestContactsStore::class.java, ContactsContract.AUTHORITY)
        // Full duplicates (1, 2), one shared number (3, 4), one shared e-mail (5, 6), one name (7, 8).
        store.contact(1, "Ann", "+1 555 0101", "ann@x.org")
        // The number differs only in formatting and the e-mail only in case, yet the test expects
        // 1 and 2 to be full duplicates.
        store.contact(2, "Ann", "15550101", "ANN@x.org")
        store.contact(3, "Bob", "222 333", null)
        // The numbers differ only by a space and the names differ.
        store.contact(4, "Rob", "222333", null)
        store.contact(5, "Eve", null, "eve@x.org")
        store.contact(6, "Eva", null, "eve@x.org")
        store.contact(7, "Max", "777", null)
        // The names differ only in case and the numbers differ, so only the name matches.
        store.contact(8, "max", "888", null)
        // Zoe matches no one: she counts towards the total of 9 but is in no group.
        store.contact(9, "Zoe", "999", "zoe@x.org")

        val fragment = openFromHome<DuplicateContactsFragment>(HomeFuncButtons.Entry.CONTACTS)
        val viewModel = fragment.viewModel
        // The 25 s search animation ends in the statistics of the four categories.
        val screen = fragment.requireView()
        // Each round moves the looper clock by 1 s, so the 1000 rounds of idleUntil cover the 25 s
        // animation with room to spare.
        idleUntil(Duration.ofSeconds(1)) { screen.findViewById<View>(R.id.contactsTypes)!!.visibility == View.VISIBLE && viewModel.totalContacts == 9 }

        // single() throws unless the category holds exactly one group, so each line also checks
        // that no extra group was found.
        assertEquals(listOf(1L, 2L), viewModel.fullDuplicates.single().contacts.map { it.id })
        assertEquals(listOf(3L, 4L), viewModel.phoneDuplicates.single().contacts.map { it.id })
        assertEquals(listOf(5L, 6L), viewModel.emailDuplicates.single().contacts.map { it.id })
        assertEquals(listOf(7L, 8L), viewModel.nameDuplicates.single().contacts.map { it.id })
        val full = screen.findViewById<View>(R.id.full_duplicates)!!
        // The full-duplicates row shows its group count, here one group.
        assertEquals("1", full.findViewById<TextView>(R.id.contactsTypeElements)!!.text.toString())

        // The same number: the group comes selected, Merge links Bob and Rob into Bob's contact.
        unnamed.ContactsTypeItemBinding.bind(screen.findViewById<View>(R.id.telephony_duplicates)!!).container.performClick()
        // Merges the selected phone group.
        screen.findViewById<View>(R.id.actionBtn)!!.performClick()
        idleUntil(Duration.ofSeconds(1)) { screen.findViewById<TextView>(R.id.foundItemsCount)!!.text.toString() == "Merged contacts: 2" }
        // Rob's raw contact 104 now belongs to Bob's contact 3.
        assertEquals(3L, store.rawContactsContact(104))
        assertEquals(null, viewModel.mergeError)
        // 9 drops to 8 because contact 4 lost its only raw contact and the store deleted it.
        assertEquals(8, viewModel.totalContacts)
        // After the reload exactly one contact is named Bob, and it keeps id 3.
        assertEquals(listOf(3L), viewModel.contacts.value!!.filter { it.displayName == "Bob" }.map { it.id })
    }

    @Test
    fun aGroupThatChangedSinceTheListIsNotMergedAndReportedAsStale() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = Robolectric.setupContentProvider(TestContactsStore::class.java, ContactsContract.AUTHORITY)
        store.contact(3, "Bob", "222", null)
        store.contact(4, "Rob", "222", null)
        // Since the list was built, Rob's raw contact was joined to another contact.
        store.db.execSQL("UPDATE raw_contacts SET contact_id = 5 WHERE _id = 104")
        // Built directly, without a fragment, so mergeGroup can be driven on its own.
        val viewModel = DuplicateContactsViewModel(ViewModelScope())
        val pacer = ContactMergeQueue.Pacer(1).also { viewModel.mergeQueue.activePacer = it }
        val group = ContactsListModel("222", mutableListOf(ContactModel(3, "Bob"), ContactModel(4, "Rob")), 3L, true)

        // The validator reads the store through the app's content resolver, where raw contact 104
        // now points to contact 5.
        runBlocking { mergeGroup(mutableListOf(group), 0, BooleanRef(), viewModel, MergeValidator(ContactsRepository(app.contentResolver)), pacer) }

        assertEquals(DuplicateContactsViewModel.ErrorCode.STALE_DATA, viewModel.mergeError)
        assertEquals(0, viewModel.mergedCount)
        // Neither raw contact moved: 103 stays in 3 and 104 stays in 5, as set above, so no
        // aggregation update reached the store.
        assertEquals(3L to 5L, store.rawContactsContact(103) to store.rawContactsContact(104))
    }

    @Test
    fun anOlderRunWhoseReloadFailsLeavesTheNewerRunsListsAlone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = Robolectric.setupContentProvider(TestContactsStore::class.java, ContactsContract.AUTHORITY)
        val viewModel = DuplicateContactsViewModel(ViewModelScope())
        val group = ContactsListModel("222", mutableListOf(ContactModel(3, "Bob"), ContactModel(4, "Rob")), 3L, true)
        viewModel.phoneDuplicates.add(group)
        viewModel.selectedCategoryList = listOf(group)
        // The view model is given by hand the state a finished scan would leave.
        viewModel.totalContacts = 2
        // The older run ends while a newer one is active, and the provider fails its reload.
        val older = ContactMergeQueue.Pacer(1)
        // A different Pacer instance is made active, so the older one passed below is no longer
        // the active run.
        viewModel.mergeQueue.activePacer = ContactMergeQueue.Pacer(1)
        // With the database closed, every query on the store throws, so the reload after the merge
        // fails.
        store.db.close()

        runBlocking { DuplicateContactsMergeJob(BooleanRef().apply { element = true }, viewModel, app.contentResolver)(older) }

        // The lists, the total and both error fields keep the values set above, so the older run
        // applied neither its reload nor its failure.
        assertEquals(listOf(group), viewModel.phoneDuplicates)
        assertEquals(listOf(group), viewModel.selectedCategoryList)
        assertEquals(2, viewModel.totalContacts)
        assertEquals(false, viewModel.mergeFailed)
        assertEquals(null, viewModel.mergeError)
    }
}
