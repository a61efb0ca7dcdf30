/*
 * Drives the app's cleaning screens (junk, trash, system files, big files and screenshots) under
 * Robolectric, against files the tests write below the external storage root. setUp grants
 * all-files access before MainActivity is built, so the scans can read shared storage. Each test
 * reaches its screen through fromHome, then drives the fragment's bindings and view model. waitFor
 * moves the main looper's clock forward and sleeps in real time between checks, so background IO
 * can finish and timed UI steps can elapse. The screenshot tests register TestImageStore under
 * MediaStore's authority and fill its static path list with the images they write.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/** MediaStore's image table for the test: _data rows, answering "_data LIKE ?" as SQL would. */
class TestImageStore : ContentProvider() {
    /**
     * Static, so a test can add rows no matter which provider instance Robolectric created. Each
     * screenshot test clears it right after registering the provider and before it adds its
     * images.
     */
    companion object {
        val paths = ArrayList<String>()
    }

    /**
     * Rows come from paths alone, so there is nothing to load, and true reports the provider as
     * ready.
     */
    override fun onCreate() = true

    /**
     * Ignores uri, projection, selection and sort order. Only the first selection argument narrows
     * the rows, and the single column is MediaStore's _data.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media.DATA))
        // Strips '%' from both ends, so the pattern "%Screenshots%" becomes "Screenshots". With no
        // arguments, part is null and every stored path is returned.
        val part = args?.firstOrNull()?.trim('%')
        // A case-insensitive substring test mirrors LIKE's ASCII case folding. For example, the
        // part "screenshots" matches ".../Pictures/Screenshots/Screenshot_1.png" but not
        // ".../DCIM/Camera/IMG_1.png".
        paths.filter { part == null || it.contains(part, ignoreCase = true) }.forEach { cursor.addRow(arrayOf(it)) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    /**
     * Writes change nothing here: insert gives no uri, and delete and update report zero rows. The
     * screenshot tests check removal on the file system, not through this table.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/**
 * The cleaning screens as the app reaches them: Home (as the splash opens it for a returning
 * user), a tap on the feature's button there, FunctionStarter and MainActivity's navigator; on
 * files the test puts on the device's storage.
 */
@RunWith(RobolectricTestRunner::class)
class CleaningScreensTest {
    /**
     * Rebuilt in setUp for every test, so no screen state carries over between tests.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use reads Environment again instead of holding a File captured at
     * construction.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        // All-files access granted, as the setup screen asks for it.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Makes the storage root exist and count as external storage. file() and the scans rely on
        // it.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        // Maps the test's uid to the app's package, so an app-op lookup for this uid and package
        // name finds the app.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        // Must run before the activity is built, so the first permission check the screens make
        // already sees all-files access as allowed.
        app.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        // setup() takes the activity through create, start, resume and visible, so its event bus
        // and navigator are ready for fromHome.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * The path is relative to root, and the parent folders are created first. The file holds
     * `bytes` zero bytes, so its length equals `bytes`, which is what the size assertions compare
     * against.
     */
    private fun file(path: String, bytes: Int): File =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    /** Lets the main looper and the IO work run until [done] holds (at most 30 s). */
    private fun waitFor(done: () -> Boolean) {
        // Bounded by 3000 rounds. The 30 s limit comes from 3000 × 10 ms of real sleep, which
        // gives worker threads time to run. The looper clock meanwhile advances 3000 × 100 ms =
        // 300 s, so posted delays and animations elapse long before the limit.
        repeat(3000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // One last check after the final round, so the test fails with this message instead of
        // returning silently.
        assertTrue("condition not reached", done())
    }

    /** Opens Home, taps [feature]'s button there and returns the screen that comes up. */
    private inline fun <reified F : Fragment> fromHome(feature: FeatureType): F {
        // Setting the value makes MainActivity's navigator act on the command. idle() then runs
        // the resulting fragment transaction, so Home is in the fragment manager before it is
        // looked up.
        activity.eventBus.navigationEvents.value = NavigationCommand(LaunchThreeDestination(), true)
        shadowOf(Looper.getMainLooper()).idle()
        // last() takes the newest Home when an earlier fromHome in the same test left another one
        // in the fragment list.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().last()
        // Buttons are matched by the title text they show, not by their position in the container.
        val title = activity.getString(feature.titleRes)
        var button: View? = null
        waitFor {
            // The binding is null until Home's view exists, and returning false keeps the wait
            // going.
            val buttons = home.binding?.funcContainer ?: return@waitFor false
            button = (0 until buttons.childCount).map { buttons.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.title)?.text == title }
            button != null
        }
        // Records the F instances already present (a second fromHome to the same feature finds the
        // first one). The wait below then accepts only a newly created screen.
        val before = activity.supportFragmentManager.fragments.filterIsInstance<F>()
        button!!.performClick()
        var screen: F? = null
        // The newest instance of F that was not there before the click is the screen this tap
        // opened.
        waitFor { screen = activity.supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull { it !in before }; screen != null }
        return screen!!
    }

    /**
     * Three Android/data folders are written but only com.installed.app belongs to an installed
     * package. The two others are expected as leftovers, each sized by the sum of its files.
     */
    @Test
    fun junkListsLeftoverFoldersAndMovesTheChosenOnesToTheTrash() {
        // An installed app's folder is skipped; the two left by removed apps are listed.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.installed.app"
            applicationInfo = ApplicationInfo().apply { packageName = "com.installed.app" }
        })
        // The permission is granted and the cache is refreshed after installPackage. Otherwise the
        // cache would not list com.installed.app, and its folder would count as junk too.
        shadowOf(activity.application).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        AppsInfoCache.refreshFromSystem(activity)
        file("Android/data/com.installed.app/cache/a.bin", 1000)
        // com.removed.one totals 3000 + 2000 = 5000 bytes, across a nested cache file and a
        // top-level file.
        file("Android/data/com.removed.one/cache/a.bin", 3000)
        file("Android/data/com.removed.one/b.bin", 2000)
        file("Android/data/com.removed.two/c.bin", 7000)

        val junk = fromHome<JunkFragment>(FeatureType.JUNK)
        // The result of a scan is the list (the scan state goes back to IDLE for it).
        waitFor { junk._binding!!.recycler.visibility == View.VISIBLE }

        val listed = junk.adapter!!.allItems.associate { it.name to it.size }
        // Map equality ignores order. The selection below still relies on com.removed.two (7000)
        // being the first item, since the test then expects exactly that folder to be cleaned.
        assertEquals(mapOf("com.removed.two" to 7000L, "com.removed.one" to 5000L), listed)

        // Choose the first row and clean: it goes to the trash (the default mode), freeing 7000 B.
        junk.adapter!!.toggleSelection(junk.adapter!!.allItems.first())
        // Only the chosen row is cleaned. With the default delete mode left unchanged by setUp, it
        // moves to the trash instead of being deleted.
        junk._binding!!.actionBtn.performClick()
        // Waits for both the result panel and a nonzero freed count before the figures are read.
        waitFor { junk._binding!!.centerInfo.visibility == View.VISIBLE && junk.viewModel.freedBytes > 0 }
        assertEquals(7000L, junk.viewModel.freedBytes)
        // The whole leftover folder leaves disk, while the unchosen com.removed.one stays
        // untouched.
        assertFalse(File(root, "Android/data/com.removed.two").exists())
        assertTrue(File(root, "Android/data/com.removed.one").exists())
        // The trash lists the cleaned item under the folder's package name.
        assertEquals(listOf("com.removed.two"), TrashDeleter.getTrashItems(activity).map { it.name })
        // Formats through the app's own formatter, so the check follows whatever units and
        // rounding the screen uses.
        assertTrue(junk._binding!!.freedSize.text.contains(ByteSizeFormatter.format(7000)))
    }

    @Test
    fun junkProtectedFolderStaysOnDiskAndTheNextScanSkipsIt() {
        // No package is installed in this test, so both folders count as leftovers.
        file("Android/data/com.removed.one/a.bin", 3000)
        file("Android/data/com.removed.two/b.bin", 2000)
        val junk = fromHome<JunkFragment>(FeatureType.JUNK)
        waitFor { junk._binding!!.recycler.visibility == View.VISIBLE }

        junk.adapter!!.toggleSelection(junk.adapter!!.allItems.single { it.name == "com.removed.one" })
        // Protecting drops the row from the current list without a rescan, and leaves its files on
        // disk.
        junk._binding!!.addToProtected.performClick()
        assertEquals(listOf("com.removed.two"), junk.adapter!!.allItems.map { it.name })
        assertTrue(File(root, "Android/data/com.removed.one/a.bin").exists())

        // A new JunkFragment runs a fresh scan, so the protected folder stays out only if
        // protection outlives the first screen.
        val again = fromHome<JunkFragment>(FeatureType.JUNK)
        waitFor { again._binding!!.recycler.visibility == View.VISIBLE }
        assertEquals(listOf("com.removed.two"), again.adapter!!.allItems.map { it.name })
    }

    @Test
    fun inactiveTrashIsTurnedOnInItsSetUpDialogAndThenLeadsToTheCleaner() {
        // Files are deleted at once: the trash is not active.
        TrashDeleter.saveDeleteMode(activity, TrashDeleter.DeleteMode.DeletePermanently)
        val trash = fromHome<TrashFragment>(FeatureType.TRASH)
        val screen = trash.binding!!
        waitFor { screen.centerInfo.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.trash_is_not_active), screen.centerInfoTitle.text.toString())

        // "Setting up the trash" opens the dialog; "add to the trash" turns the trash on.
        screen.actionBtn.performClick()
        // 600 ms of looper time lets the dialog's show transition run before its visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val dialog = activity.binding.trashBinOnboardingDialog
        assertEquals(View.VISIBLE, dialog.root.visibility)
        dialog.addToTrashBtn.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.GONE, dialog.root.visibility)
        // Choosing add-to-trash saves MoveToTrash as the delete mode.
        assertEquals(TrashDeleter.DeleteMode.MoveToTrash, TrashDeleter.getDeleteMode(activity))
        // The same binding now shows the empty-trash text, without reopening the screen.
        assertEquals(activity.getString(R.string.the_trash_is_empty), screen.centerInfoTitle.text.toString())

        // The empty trash's button now opens the junk cleaner.
        screen.actionBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // any() is used because the junk screen is added on top of the trash screen, not in place
        // of it.
        assertTrue(activity.supportFragmentManager.fragments.any { it is JunkFragment })
    }

    @Test
    fun trashRestoresTheChosenFileAndDeletesTheRestForGood() {
        val kept = file("Download/keep.pdf", 4000)
        val gone = file("Download/gone.mp4", 6000)
        // The default mode moves each file to the trash, so its original path no longer exists
        // afterwards.
        TrashDeleter.deleteOrTrash(activity, androidx.documentfile.provider.DocumentFile.fromFile(kept), RegularEnums.DOC)
        TrashDeleter.deleteOrTrash(activity, androidx.documentfile.provider.DocumentFile.fromFile(gone), RegularEnums.VIDEO)
        assertFalse(kept.exists())

        val trash = fromHome<TrashFragment>(FeatureType.TRASH)
        // Both trashed files must be listed before one is chosen.
        waitFor { trash.adapter?.itemCount == 2 }

        // Restore keep.pdf: it is back under its name and leaves the list.
        val keepItem = trash.viewModel.trashItems.value.single { it.name == "keep.pdf" }
        // Selection goes through the view model's repository, the same state restoreFromTrash
        // reads.
        trash.viewModel.trashRepository.toggleSelection(keepItem)
        trash.restoreFromTrash()
        // The file comes back at its original path and the list drops from 2 items to 1.
        waitFor { kept.exists() && trash.adapter?.itemCount == 1 }

        // Delete all permanently: nothing chosen means the whole trash. The request names what it
        // deletes; cancel closes it and deletes nothing.
        val dialog = activity.binding.deleteRequestDialog
        // Nothing is chosen, so the request covers the whole trash, which is now only gone.mp4:
        // hence "1 " followed by the items label.
        trash.binding!!.actionBtn.performClick()
        // Waiting for alpha 1 as well as visibility means the fade-in has finished before any
        // dialog button is pressed.
        waitFor { dialog.root.visibility == View.VISIBLE && dialog.root.alpha == 1f }
        assertEquals("1 " + activity.getString(R.string.items), dialog.description.text.toString())
        dialog.closeBtn.performClick()
        waitFor { dialog.root.visibility == View.GONE }
        // Cancel leaves the single trashed item in place.
        assertEquals(1, TrashDeleter.getTrashItems(activity).size)
        assertFalse(trash.isResultShown)

        // Asked again (past the button's 1 s debounce) and confirmed: the trash is emptied for good.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        trash.binding!!.actionBtn.performClick()
        waitFor { dialog.root.visibility == View.VISIBLE && dialog.root.alpha == 1f }
        dialog.contBtn.performClick()
        waitFor { trash.isResultShown }
        // 6000 is gone.mp4's size, the only file left in the trash.
        assertEquals(6000L, trash.viewModel.totalSizeRemoved)
        // The result stays while the trash's refresh lands after it.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        assertEquals(activity.getString(R.string.perfect), trash.binding!!.centerInfoTitle.text.toString())
        assertEquals(activity.getString(R.string.cont), trash.binding!!.actionBtn.text.toString())
        assertTrue(trash.binding!!.foundItemsSize.text.contains(ByteSizeFormatter.format(6000)))
        assertTrue(TrashDeleter.getTrashItems(activity).isEmpty())
        // Download holds only keep.pdf. gone.mp4 did not come back and nothing else was left
        // there.
        assertTrue(File(root, "Download").listFiles()!!.map { it.name } == listOf("keep.pdf"))
    }

    @Test
    fun trashKeepsListingAFileThatCannotGoBackUnderItsName() {
        // Both files go to the trash. A folder then takes report.pdf's original path, so that file
        // cannot be written back under its name.
        val blocked = file("Download/report.pdf", 4000)
        val kept = file("Download/keep.pdf", 3000)
        TrashDeleter.deleteOrTrash(activity, DocumentFile.fromFile(blocked), RegularEnums.DOC)
        TrashDeleter.deleteOrTrash(activity, DocumentFile.fromFile(kept), RegularEnums.DOC)
        // A folder has taken the first file's name since.
        file("Download/report.pdf/new.txt", 10)

        val trash = fromHome<TrashFragment>(FeatureType.TRASH)
        waitFor { trash.adapter?.itemCount == 2 }
        // Chooses both trashed items at once.
        trash.viewModel.trashItems.value.forEach { trash.viewModel.trashRepository.toggleSelection(it) }
        trash.restoreFromTrash()
        // keep.pdf returns, and the list shrinks to the one item that could not.
        waitFor { kept.exists() && trash.adapter?.itemCount == 1 }
        // The blocked file stays in the saved trash data, not only in the screen's list.
        assertEquals(listOf("report.pdf"), TrashDeleter.getTrashItems(activity).map { it.name })
    }

    @Test
    fun systemFilesListsCategoriesAndCleansThemAll() {
        // The scan walks AppPrefKey.SYSTEM_FILES_PATH (the storage root, fixed when the key is loaded).
        val base = File(AppPrefKey.SYSTEM_FILES_PATH.key)
        File(base, "Logs/app.log").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5000)) }
        File(base, "Work/cache.tmp").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000)) }
        // Old holds only the empty folder Empty. Just that one path is expected under
        // EMPTY_FOLDERS; Old itself is not listed, since it is not empty.
        File(base, "Old/Empty").mkdirs()
        // An empty folder under Android/data is skipped; Android's LOST.DIR is found.
        File(base, "Android/data/com.some.app/cache").mkdirs()
        File(base, "LOST.DIR/1234").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2000)) }

        val system = fromHome<SystemFragment>(FeatureType.SYSTEM)
        waitFor { system.binding!!.recycler.visibility == View.VISIBLE }
        // Maps each category to how many paths it found. A category absent from the scan reads as
        // null and fails its assertEquals.
        val found = system.viewModel.items.value!!.associate { it.category to it.paths.size }
        assertEquals(1, found[AppInfo2.LOG_FILES])
        assertEquals(1, found[AppInfo2.TEMP_FILES])
        assertEquals(1, found[AppInfo2.EMPTY_FOLDERS])
        assertEquals(1, found[AppInfo2.LOST_DIRECTORIES])

        // Nothing chosen: the clean takes every category, for good.
        TrashDeleter.saveDeleteMode(activity, TrashDeleter.DeleteMode.DeletePermanently)
        // No category is chosen, and the mode was just set to delete permanently, so everything
        // found is removed rather than trashed.
        system.binding!!.actionBtn.performClick()
        waitFor { system.isCleanResultShown() }
        assertFalse(File(base, "Logs/app.log").exists())
        assertFalse(File(base, "Work/cache.tmp").exists())
        assertFalse(File(base, "Old/Empty").exists())
        // LOST.DIR is removed as a whole folder, including the file inside it.
        assertFalse(File(base, "LOST.DIR").exists())
        // The empty Android/data folder, skipped by the scan, is left alone by the clean.
        assertTrue(File(base, "Android/data/com.some.app/cache").exists())
        // 4 is one path from each of the four categories found.
        assertEquals(4L, system.viewModel.totals.deletedCount)
        // Compares against the view model's own total instead of a fixed number of bytes.
        assertTrue(system.binding!!.freedSize.text.contains(ByteSizeFormatter.format(system.viewModel.totals.freedBytes)))
    }

    @Test
    fun systemFilesFindsALostFolderInsideATopLevelFolder() {
        val base = File(AppPrefKey.SYSTEM_FILES_PATH.key)
        // LOST.DIR sits one level down, inside a top-level folder, instead of at base itself.
        File(base, "Backup/LOST.DIR/1234").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2000)) }

        val system = fromHome<SystemFragment>(FeatureType.SYSTEM)
        // Waits on the scan phase rather than on the list's visibility.
        waitFor { system.viewModel.scanState.phase == ScanFlowState.ScanPhase.RESULT }
        val lost = system.viewModel.items.value.orEmpty().singleOrNull { it.category == AppInfo2.LOST_DIRECTORIES }
        // The reported path is the LOST.DIR folder, not the file inside it.
        assertEquals(setOf(File(base, "Backup/LOST.DIR").path), lost?.paths)
    }

    @Test
    fun bigFilesFindsFilesFromNineMillionBytesAndDeletesTheCategory() {
        file("Movies/film.mkv", 9_000_000)
        // Sizes on each side of the line: 9,000,000 bytes is expected in the list and 8,999,999 is
        // not, so the threshold includes 9,000,000 itself.
        file("Music/small.mp3", 8_999_999)

        val big = fromHome<BigFilesFragment>(FeatureType.BIG_FILES)
        waitFor { big.viewModel.lock.phase == ScanFlowState.ScanPhase.RESULT }
        assertEquals(listOf("film.mkv"), big.viewModel.itemsLive.value!!.map { it.fileName })

        // The big tab narrows the adapter to that category, so it holds exactly the one qualifying
        // file.
        big.binding!!.big.performClick()
        assertEquals(1, big.adapter!!.itemCount)
        TrashDeleter.saveDeleteMode(activity, TrashDeleter.DeleteMode.DeletePermanently)
        big.binding!!.actionBtn.performClick()
        waitFor { big.isCleanResultShown() }
        // The freed count equals the deleted file's length, since nothing else was chosen.
        assertEquals(9_000_000L, big.viewModel.freedBytes)
        assertFalse(File(root, "Movies/film.mkv").exists())
        assertTrue(File(root, "Music/small.mp3").exists())
    }

    @Test
    fun bigFilesVeryBigCategoryAndProtectedFileSkippedByTheNextScan() {
        file("Movies/film.mkv", 9_000_000)
        // A sparse file: 100,000,000 bytes long without writing them.
        val huge = File(root, "Download/huge.iso").apply {
            parentFile!!.mkdirs()
            // Setting the length to VERY_BIG_BYTES places the file exactly at the very-big
            // category's size.
            java.io.RandomAccessFile(this, "rw").use { it.setLength(BigFilesFragment.VERY_BIG_BYTES) }
        }

        val big = fromHome<BigFilesFragment>(FeatureType.BIG_FILES)
        waitFor { big.viewModel.lock.phase == ScanFlowState.ScanPhase.RESULT }
        // Under the very-big tab only huge.iso shows. film.mkv, at 9,000,000 bytes, stays out of
        // it.
        big.binding!!.veryBig.performClick()
        assertEquals(listOf("huge.iso"), big.adapter!!.getItems().map { it.fileName })

        // Chooses every row of the current tab. Protecting them also removes huge.iso from the
        // view model's full list, leaving film.mkv.
        big.adapter!!.selectAll(true)
        big.binding!!.addToProtected.performClick()
        assertEquals(listOf("film.mkv"), big.viewModel.itemsLive.value!!.map { it.fileName })
        assertTrue(huge.exists())

        // A fresh fragment rescans, and the protected file must be skipped there too.
        val again = fromHome<BigFilesFragment>(FeatureType.BIG_FILES)
        waitFor { again.viewModel.lock.phase == ScanFlowState.ScanPhase.RESULT }
        assertEquals(listOf("film.mkv"), again.viewModel.itemsLive.value!!.map { it.fileName })
    }

    @Test
    fun screenshotsListsUntrustedScreenshotsAndDeletesTheSelectedOne() {
        // Writes a real 64×64 PNG so the app can decode it, and adds its absolute path to the
        // table the provider answers from.
        fun image(path: String) = File(root, path).apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            TestImageStore.paths.add(this.path)
        }
        // Registered before clear() and the image() calls, so every row this test needs is added
        // after any earlier contents are dropped.
        Robolectric.setupContentProvider(TestImageStore::class.java, MediaStore.AUTHORITY)
        TestImageStore.paths.clear()
        val shot = image("Pictures/Screenshots/Screenshot_1.png")
        val trusted = image("Pictures/Screenshots/Screenshot_2.png")
        // A camera photo outside Screenshots, expected to be left out of the list and never
        // touched.
        val photo = image("DCIM/Camera/IMG_1.png")
        // Marks Screenshot_2 as trusted by name and path, so the scan leaves it out.
        TrustedItem.save(activity, listOf(TrustedItem(trusted.name, trusted.path, "TRUSTED_IMAGE")))
        TrashDeleter.saveDeleteMode(activity, TrashDeleter.DeleteMode.DeletePermanently)

        val shots = fromHome<ScreenShotsFragment>(FeatureType.SCREENSHOTS)
        val state = shots.viewModel.scanState
        waitFor { state.phase == ScanFlowState.ScanPhase.RESULT }
        // Only the untrusted screenshot remains after both exclusions.
        assertEquals(listOf(shot.path), shots.viewModel.files.value!!.map { it.path })
        assertEquals(1, shots.scanResult!!.itemCount)

        // The size is read before the clean, because File.length() returns 0 once the file is
        // gone.
        val size = shot.length()
        shots.binding!!.selectAll.performClick()
        shots.binding!!.actionBtn.performClick()
        // The scan and the clean both end in RESULT. The resultKey "clean_result" tells apart the
        // state after the clean.
        waitFor { state.phase == ScanFlowState.ScanPhase.RESULT && state.resultKey == "clean_result" }
        assertEquals(size, shots.viewModel.freedBytes)
        assertFalse(shot.exists())
        assertTrue(trusted.exists() && photo.exists())
        // The cleaned file also leaves the view model's list.
        assertTrue(shots.viewModel.files.value!!.isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachCleaningScreenReadsWithItsRowsChosenOrNotAndAfterTheClean() {
        // Runs 10 rounds of 100 ms of looper time, about 1 s of animations, before checking every
        // label on the activity.
        fun reads() {
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(5) }
            assertLegible(activity)
        }
        // Indexes attached child views, not adapter positions, and requireViewById throws if a row
        // lacks item_root.
        fun RecyclerView.row(i: Int): View = getChildAt(i).requireViewById(R.id.item_root)

        // Trash: a file trashed 13 days ago (1 day left: the attention row and labels) and one just now.
        TrashDeleter.deleteOrTrash(activity, DocumentFile.fromFile(file("Download/old.pdf", 4000)), RegularEnums.DOC)
        // Edits the saved trash JSON directly, moving the first item's trashedTimestamp 13 days
        // back. commit() writes synchronously, so the next deleteOrTrash reads the changed list. A
        // file trashed now has 14 days left and the moved one has 1, as the next assertion checks.
        val prefs = activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val items = JSONArray(prefs.getString("TRASH_MANAGER_ITEMS_KEY", ""))
        items.getJSONObject(0).apply { put("trashedTimestamp", getLong("trashedTimestamp") - Duration.ofDays(13).toMillis()) }
        prefs.edit().putString("TRASH_MANAGER_ITEMS_KEY", items.toString()).commit()
        TrashDeleter.deleteOrTrash(activity, DocumentFile.fromFile(file("Download/new.mp4", 6000)), RegularEnums.VIDEO)
        assertEquals(listOf(1, 14), TrashDeleter.getTrashItems(activity).map { TrashDeleter.daysLeft(it.trashedTimestamp) })
        val trash = fromHome<TrashFragment>(FeatureType.TRASH)
        waitFor { trash.adapter?.itemCount == 2 }
        // Home reminded of the files in the trash; closed.
        val reminder = activity.binding.trashBinCheckTrashDialog
        reminder.btnClose.performClick()
        waitFor { reminder.root.visibility == View.GONE }
        reads()
        // Long clicks choose both rows, giving the chosen state to check.
        trash.binding!!.recycler.apply { row(0).performLongClick(); row(1).performLongClick() }
        reads()
        val dialog = activity.binding.deleteRequestDialog
        trash.binding!!.actionBtn.performClick()
        waitFor { dialog.root.visibility == View.VISIBLE && dialog.root.alpha == 1f }
        // The mode is still the default here, and confirming the request deletes the whole chosen
        // trash.
        dialog.contBtn.performClick()
        waitFor { trash.isResultShown }
        reads()

        // Junk, system files, big files, screenshots: the list, rows chosen, the result of the clean.
        TrashDeleter.saveDeleteMode(activity, TrashDeleter.DeleteMode.DeletePermanently)
        // Two leftover folders, since no app is installed in this test.
        file("Android/data/com.removed.one/cache/a.bin", 3000)
        file("Android/data/com.removed.two/c.bin", 7000)
        val junk = fromHome<JunkFragment>(FeatureType.JUNK)
        waitFor { junk._binding!!.recycler.visibility == View.VISIBLE }
        reads()
        // Chooses every row before the clean, so the result panel follows.
        junk._binding!!.selectAll.performClick()
        reads()
        junk._binding!!.actionBtn.performClick()
        waitFor { junk._binding!!.centerInfo.visibility == View.VISIBLE }
        reads()

        val base = File(AppPrefKey.SYSTEM_FILES_PATH.key)
        File(base, "Logs/app.log").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5000)) }
        File(base, "Work/cache.tmp").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000)) }
        val system = fromHome<SystemFragment>(FeatureType.SYSTEM)
        waitFor { system.binding!!.recycler.visibility == View.VISIBLE }
        reads()
        // A long click chooses the first category row.
        system.binding!!.recycler.row(0).performLongClick()
        reads()
        system.binding!!.actionBtn.performClick()
        waitFor { system.isCleanResultShown() }
        reads()

        // Two files above the big-file size. Choosing one leaves a row of each kind: chosen and
        // not chosen.
        file("Movies/film.mkv", 9_000_000)
        file("Movies/film2.mkv", 9_000_000)
        val big = fromHome<BigFilesFragment>(FeatureType.BIG_FILES)
        waitFor { big.viewModel.lock.phase == ScanFlowState.ScanPhase.RESULT }
        reads()
        big.binding!!.big.performClick()
        reads()
        // In this list a plain click chooses the row.
        big.binding!!.recycler.row(0).performClick()
        reads()
        big.binding!!.actionBtn.performClick()
        waitFor { big.isCleanResultShown() }
        reads()

        // Registers the provider for this test and empties its static paths before the two
        // screenshots are added.
        Robolectric.setupContentProvider(TestImageStore::class.java, MediaStore.AUTHORITY)
        TestImageStore.paths.clear()
        // Neither screenshot is trusted, so both are listed. One is chosen and cleaned.
        listOf("Screenshot_1.png", "Screenshot_2.png").forEach {
            val image = File(root, "Pictures/Screenshots/$it").apply { parentFile!!.mkdirs() }
            image.outputStream().use { out -> Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out) }
            TestImageStore.paths.add(image.path)
        }
        val shots = fromHome<ScreenShotsFragment>(FeatureType.SCREENSHOTS)
        waitFor { shots.viewModel.scanState.phase == ScanFlowState.ScanPhase.RESULT }
        reads()
        shots.binding!!.recycler.row(0).performClick()
        reads()
        shots.binding!!.actionBtn.performClick()
        // Only resultKey is awaited here. Its "clean_result" value marks that the clean has
        // finished.
        waitFor { shots.viewModel.scanState.resultKey == "clean_result" }
        reads()
    }
}
