/*
 * Tests the duplicate-videos screen against a fake MediaStore video provider whose rows (path,
 * size, duration) sit in a companion list, with real files on Robolectric's external storage. The
 * test writes four files and opens the screen from Home. After the load it checks that only the
 * byte-equal pair forms a group, with the first file as the original. It then deselects the copy,
 * runs the action, and checks that the copy's file and row are gone and its size is reported as
 * freed. The rows outlive any provider instance, so the test clears them first.
 */
package com.zenbevex.superapp.light.duplicates

import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import androidx.test.core.app.ApplicationProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.DuplicateVideosFragment
import unnamed.HomeFuncButtons

/** MediaStore's video table for the test: rows of (_data, _size, duration). */
class TestVideoStore : ContentProvider() {
    companion object {
        /**
         * Shared by every provider instance and the test's video helper, so rows from an earlier
         * test stay until cleared.
         */
        val rows = ArrayList<Triple<String, Long, Long>>()
    }

    override fun onCreate() = true

    /**
     * Uri, projection, selection and sort are ignored; with args, only rows whose path equals
     * args[0] come back, otherwise all of them, always as the three fixed columns.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION))
        rows.filter { args == null || it.first == args[0] }.forEach { cursor.addRow(arrayOf(it.first, it.second, it.third)) }
        return cursor
    }

    /**
     * Removes the rows whose path equals args[0] and returns how many went, 1 for b.mp4; with null
     * args no path matches and it returns 0.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val before = rows.size
        rows.removeAll { it.first == args?.get(0) }
        return before - rows.size
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class DuplicateVideosTest {

    /**
     * Writes the file under the external storage directory and records its real length as the
     * row's size.
     */
    private fun video(name: String, bytes: ByteArray, durationMs: Long): File {
        val file = File(Environment.getExternalStorageDirectory(), name)
        file.writeBytes(bytes)
        TestVideoStore.rows.add(Triple(file.path, file.length(), durationMs))
        return file
    }

    @Test
    fun findsCopiesByChecksumAndDeletesTheSelectedOnes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        // The all-files app op is allowed here, where the contacts test sets it to ignored.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        Robolectric.setupContentProvider(TestVideoStore::class.java, MediaStore.AUTHORITY)
        // Clears what an earlier test left in the shared list.
        TestVideoStore.rows.clear()
        // 600 KB each: a and b are byte-equal; c has their size and duration but other bytes at its end.
        val content = ByteArray(600 * 1024) { (it % 251).toByte() }
        val original = video("a.mp4", content, 62_000)
        val copy = video("b.mp4", content, 62_000)
        // Same length and duration as a and b, and only the last byte differs; the test expects c
        // to stay out of the group.
        val other = video("c.mp4", content.copyOf().also { it[it.size - 1] = 7 }, 62_000)
        // Same duration but a different size, and the test expects it in no group.
        video("d.mp4", ByteArray(1000), 62_000)

        val fragment = openFromHome<DuplicateVideosFragment>(HomeFuncButtons.Entry.DUPLICATE_VIDEOS)
        val viewModel = fragment.viewModel
        // The first opening shows the auto-select hint and hides back while the scan runs.
        assertEquals(View.VISIBLE, fragment.binding!!.autoSelectHint.root.visibility)
        assertEquals(View.GONE, fragment.binding!!.backBtn.visibility)
        // The load runs on IO and publishes on the main thread.
        idleUntil { viewModel.loadJob?.isCompleted == true && viewModel.isLoading.value == true }

        val groups = viewModel.duplicateGroups.value!!
        // Exactly one group: a is the original and only b is its duplicate, so c and d are left
        // out.
        assertEquals(1, groups.size)
        assertEquals(original.path, groups[0].original!!.path)
        assertEquals(listOf(copy.path), groups[0].duplicates.map { it.path })
        // All but the kept video start selected.
        assertEquals(1, viewModel.selectedCount.value)
        // The total counts both videos of the group: the original and the copy.
        assertEquals(2, viewModel.totalCount.value)
        val copySize = copy.length()
        // The selected size is the copy's file length, since only the copy starts selected.
        assertEquals(copySize, viewModel.selectedSize.value)

        // The 25 s search animation ends in the result list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val recycler = fragment.binding!!.recycler
        assertEquals(2, recycler.adapter!!.itemCount)

        // Tapping the copy leaves nothing selected: "Autoselect and clean" selects the copies only.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        // Position 1 is the copy; the tap takes it out of the selection, so the count goes from 1
        // to 0.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(0, viewModel.selectedCount.value)
        fragment.binding!!.actionBtn.performClick()
        // The deletion runs off the main thread, so the test polls until the file is gone and the
        // count is cleared.
        idleUntil { !copy.exists() && viewModel.totalCount.value == 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))

        assertFalse(copy.exists())
        assertTrue(original.exists() && other.exists())
        // The copy's row went through the store's delete, and the other rows stay in their order.
        assertEquals(listOf("a.mp4", "c.mp4", "d.mp4"), TestVideoStore.rows.map { File(it.first).name })
        assertEquals(copySize, fragment.searchResult!!.freedBytes)
        // The search result reports one deleted video and the copy's bytes as freed.
        assertEquals(1L, fragment.searchResult!!.deletedCount)
        assertTrue(fragment.binding!!.foundItemsCount.text.contains("1"))
    }
}
