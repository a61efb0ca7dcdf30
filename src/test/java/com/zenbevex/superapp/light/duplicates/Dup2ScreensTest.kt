/*
 * Robolectric tests of three storage screens opened from Home: duplicate photos, memory analysis
 * and quick scan. Before each test, the app gets an external dir and is granted the storage app
 * op. TestImageStore answers MediaStore image queries from an in-memory list, so the duplicate
 * scan sees only the files a test adds there, and its deletions show as removed rows. Each test
 * writes real files, opens its screen through openFromHome or launchHome, and waits on the view
 * model with idleUntil before checking counts, sizes and navigation.
 */
package com.zenbevex.superapp.light.duplicates

import android.app.AppOpsManager
import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.zenbevex.superapp.light.R
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.AppsInfoCache
import unnamed.DuplicatePhotosFragment
import unnamed.HomeFuncButtons
import unnamed.MemoryAnalysisFragment
import unnamed.PersonalizedTipsFragment
import unnamed.QuickScanFragment

/** MediaStore's image table for the test: rows of (_data, _size). */
class TestImageStore : ContentProvider() {
    companion object {
        /**
         * The rows live in the companion so a test can fill and read them while Robolectric
         * creates the provider instance; tests clear them before use.
         */
        val rows = ArrayList<Pair<String, Long>>()
    }

    override fun onCreate() = true

    /**
     * Ignores uri, projection, selection and sort. With args, it returns the rows whose path
     * equals args[0]; with null args, it returns every row, each as (_data, _size).
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE))
        rows.filter { args == null || it.first == args[0] }.forEach { cursor.addRow(arrayOf(it.first, it.second)) }
        return cursor
    }

    /**
     * Removes the rows whose path equals args[0] and returns how many went; with null args no path
     * matches, so it returns 0.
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
class Dup2ScreensTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun storage() {
        // Registers an external dir, maps the app's uid to its package, and sets op 92 to allowed
        // for that uid and package through the AppOpsManager shadow.
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @Test
    fun duplicatePhotosKeepsOneOfEachSetAndDeletesTheRest() {
        // Registers the provider under MediaStore's authority, so the app's image queries reach
        // TestImageStore.
        Robolectric.setupContentProvider(TestImageStore::class.java, MediaStore.AUTHORITY)
        TestImageStore.rows.clear()
        // The bytes run 0 to 252 and repeat. c.jpg differs from a.jpg only in its first byte but
        // has the same 4000-byte size, so a match on size alone would group it wrongly.
        val content = ByteArray(4000) { (it % 253).toByte() }
        fun image(name: String, bytes: ByteArray) = File(Environment.getExternalStorageDirectory(), name).also {
            it.writeBytes(bytes)
            // Each row records the file's path and its real length on disk.
            TestImageStore.rows.add(it.path to it.length())
        }
        val original = image("a.jpg", content)
        val copy = image("b.jpg", content)
        val sameSize = image("c.jpg", content.copyOf().also { it[0] = 9 })

        val fragment = openFromHome<DuplicatePhotosFragment>(HomeFuncButtons.Entry.DUPLICATE_PHOTOS)
        val viewModel = fragment.viewModel
        idleUntil { viewModel.scanJob?.isCompleted == true && viewModel.progress.value == 100 }

        val sets = viewModel.items.value!!
        assertEquals(1, sets.size)
        assertEquals(original.path, sets[0].original!!.path)
        assertEquals(listOf(copy.path), sets[0].duplicates.map { it.path })
        // fileCount follows the selection, as the select-all steps below show it dropping to 0 and
        // returning to 1; totalCount is 2 for the two images of the set.
        assertEquals(1, viewModel.fileCount.value)
        assertEquals(2, viewModel.totalCount.value)
        // The "selected" line counts the selected images (it printed the list of sets before).
        assertTrue(fragment.binding!!.foundItemsCount.text.contains(": 1 "))

        // The search animation ends in the sets (Robolectric keeps the window hidden, so Lottie
        // does not play: its end comes as on a device). Select-all toggles the copies only: it
        // clears the marked copy, then marks it again, and the original stays unmarked.
        (fragment.binding!!.animation.drawable as LottieDrawable).endAnimation()
        idleUntil { fragment.binding!!.recycler.adapter != null }
        fun thumbs(): List<View> {
            // Measuring and laying out the outer list at 1080×1920 creates its view holders; the
            // first set's inner list gives two thumbnails, the original and then the copy.
            val list = fragment.binding!!.recycler.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            val set = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.duplicateRecyclerView)!!
            return (0..1).map { set.findViewHolderForAdapterPosition(it)!!.itemView }
        }
        // A background marks a selected thumbnail: the original has none and the copy has one.
        assertEquals(listOf(false, true), thumbs().map { it.background != null })
        fragment.binding!!.selectAll.performClick()
        idleUntil { viewModel.fileCount.value == 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // past the click debounce
        fragment.binding!!.selectAll.performClick()
        idleUntil { viewModel.fileCount.value == 1 }
        assertEquals(listOf(false, true), thumbs().map { it.background != null })

        viewModel.deleteSelected()
        idleUntil { fragment.binding!!.foundItemsCount.text.toString() == "Deleted: 1 items" }
        assertFalse(copy.exists())
        assertTrue(original.exists() && sameSize.exists())
        // cleanResult pairs the deleted count with the freed bytes: one file of 4000 bytes.
        assertEquals(1 to content.size.toLong(), viewModel.cleanResult.value)
        // Only b.jpg's row has left the store, through TestImageStore.delete.
        assertEquals(listOf("a.jpg", "c.jpg"), TestImageStore.rows.map { File(it.first).name })
        // The day's count of deleted duplicates (limit 10) grows by the one deleted.
        assertEquals(1, app.getSharedPreferences("INTERNAL_PREFERENCES", 0).getInt("DAILY_DUPLICATES_LIMIT_KEY", 0))
    }

    @Test
    fun memoryAnalysisBrowsesFoldersWithSizesAndGoesBackUp() {
        val docs = File(Environment.getExternalStorageDirectory(), "Docs").also { it.mkdirs() }
        File(docs, "a.txt").writeBytes(ByteArray(300))
        File(docs, "b.txt").writeBytes(ByteArray(200))

        val fragment = openFromHome<MemoryAnalysisFragment>(HomeFuncButtons.Entry.MEMORY_ANALYSIS)
        val list = fragment.binding!!.listView
        // Maps each row to its name and size; the cast fails if a row is not a FileItem.
        fun rows() = fragment.viewModel.rows.map { (it as unnamed.FileItem).file.name to it.size }
        fun tap(name: String) {
            // The list shows the rows once its diff has run.
            idleUntil { fragment.adapter!!.currentList == fragment.viewModel.rows }
            // Layout gives the tapped row a view holder to click.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(rows().indexOfFirst { it.first == name })!!.itemView.performClick()
        }
        idleUntil { rows().isNotEmpty() }
        // The folder's size is the sum of its files: 300 + 200 = 500.
        assertEquals(500L, rows().single { it.first == "Docs" }.second)

        tap("Docs")
        idleUntil { rows().size == 2 }
        assertEquals(listOf("a.txt" to 300L, "b.txt" to 200L), rows())

        // A file opens in the app that views it.
        tap("a.txt")
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(File(docs, "a.txt").path, opened.data!!.path)

        // Back goes up to the storage root.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        idleUntil { rows().any { it.first == "Docs" } }
        // Going back leaves a single entry on the fragment's stack, the storage root.
        assertEquals(1, fragment.stack.size)
    }

    @Test
    fun quickScanShowsThreatsAndFreeableBytesThenTheTips() {
        // On the device: a side-loaded app and one from the Play store; a 10 MB file, a small one,
        // and a big one in a dot-folder (skipped).
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        // A null install source stands for the side-loaded app; the other package names
        // com.android.vending as both of its install sources.
        for ((pkg, store) in listOf("com.example.sideloaded" to null, "com.example.store" to "com.android.vending")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg }
            })
            shadowOf(app.packageManager).setInstallSourceInfo(pkg, store, store)
        }
        // The cache is refreshed after both installs, so the scan reads them.
        AppsInfoCache.refreshFromSystem(app)
        val root = Environment.getExternalStorageDirectory()
        File(root, "movie.mp4").writeBytes(ByteArray(10 * 1024 * 1024))
        File(root, "note.txt").writeBytes(ByteArray(1000))
        File(root, ".cache").mkdirs()
        File(root, ".cache/blob").writeBytes(ByteArray(10 * 1024 * 1024))

        val home = launchHome()
        home.binding!!.quickStartBtn.performClick()
        val fragment = shownScreen<QuickScanFragment>(home)
        idleUntil { !fragment.viewModel.isRunning }
        // The 25 s bar runs; just before its end the three rows hold what the scan found.
        idleUntil(Duration.ofMillis(100)) { fragment.viewModel.progressTracker.elapsedMs >= 24_500 }
        val b = fragment.binding!!
        // 24,500 ms of the 25,000 ms bar is 98%.
        assertEquals("98%", b.percentText.text.toString())
        assertEquals("Potential threats: ", b.secondItem.description.text.toString())
        // Of the two installed apps, one counts as a threat.
        assertEquals("1", b.secondItem.subDescription.text.toString())
        assertEquals("Can be freed: ", b.thirdItem.description.text.toString())
        // Only movie.mp4's 10 MB shows: the 10 MB blob under .cache is not counted, or the figure
        // would be near 20 MB.
        assertEquals("10.0 MB", b.thirdItem.subDescription.text.toString())
        assertEquals("Preparing", b.firstItem.description.text.toString())
        assertEquals("1/1", b.firstItem.scanningText.text.toString())

        // At the end the tips screen shows the bytes that can be freed.
        idleUntil(Duration.ofMillis(100)) { fragment.isScanFinished() }
        val tips = shownScreen<PersonalizedTipsFragment>(home)
        assertEquals("10.0 MB", tips.requireView().findViewById<TextView>(R.id.canBeFreedText)!!.text.toString())
    }
}
