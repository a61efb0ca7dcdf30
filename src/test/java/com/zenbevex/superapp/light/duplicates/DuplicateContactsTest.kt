package com.zenbevex.superapp.light.duplicates

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.DuplicateContactsFragment
import unnamed.HomeFuncButtons

/** The contacts provider for the test: contacts (id, name) with their phone numbers and e-mails. */
class TestContactsStore : ContentProvider() {
    companion object {
        val contacts = LinkedHashMap<Long, String>()
        val phones = ArrayList<Pair<Long, String>>()
        val emails = ArrayList<Pair<Long, String>>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val path = uri.path.orEmpty()
        return when {
            path.startsWith("/data/phones") || path.startsWith("/data/emails") -> {
                val cursor = MatrixCursor(arrayOf(ContactsContract.Data.CONTACT_ID, "data1"))
                (if (path.startsWith("/data/phones")) phones else emails).forEach { cursor.addRow(arrayOf(it.first, it.second)) }
                cursor
            }
            else -> {
                val cursor = MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI))
                contacts.forEach { (id, name) -> cursor.addRow(arrayOf(id, name, null)) }
                cursor
            }
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class DuplicateContactsTest {

    private fun contact(id: Long, name: String, phone: String?, email: String?) {
        TestContactsStore.contacts[id] = name
        phone?.let { TestContactsStore.phones.add(id to it) }
        email?.let { TestContactsStore.emails.add(id to it) }
    }

    @Test
    fun sortsTheContactsIntoTheFourCategories() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // The storage is not the app's to manage on this device.
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        Robolectric.setupContentProvider(TestContactsStore::class.java, ContactsContract.AUTHORITY)
        // Full duplicates (1, 2), one shared number (3, 4), one shared e-mail (5, 6), one name (7, 8).
        contact(1, "Ann", "+1 555 0101", "ann@x.org")
        contact(2, "Ann", "15550101", "ANN@x.org")
        contact(3, "Bob", "222 333", null)
        contact(4, "Rob", "222333", null)
        contact(5, "Eve", null, "eve@x.org")
        contact(6, "Eva", null, "eve@x.org")
        contact(7, "Max", "777", null)
        contact(8, "max", "888", null)
        contact(9, "Zoe", "999", "zoe@x.org")

        val fragment = openFromHome<DuplicateContactsFragment>(HomeFuncButtons.Entry.CONTACTS)
        // The 25 s search animation ends in the statistics of the four categories.
        repeat(30) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val viewModel = fragment.viewModel

        assertEquals(9, viewModel.totalContacts)
        assertEquals(listOf(1L, 2L), viewModel.fullDuplicates.single().contacts.map { it.id })
        assertEquals(listOf(3L, 4L), viewModel.phoneDuplicates.single().contacts.map { it.id })
        assertEquals(listOf(5L, 6L), viewModel.emailDuplicates.single().contacts.map { it.id })
        assertEquals(listOf(7L, 8L), viewModel.nameDuplicates.single().contacts.map { it.id })
        val full = fragment.requireView().findViewById<View>(R.id.full_duplicates)!!
        assertEquals("1", full.findViewById<TextView>(R.id.contactsTypeElements)!!.text.toString())
    }
}
