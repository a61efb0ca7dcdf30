package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment
import java.io.File
import java.util.concurrent.TimeUnit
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

/**
 * The cleaning screens opened through MainActivity's navigator, on files the test puts on the
 * device's storage.
 */
@RunWith(RobolectricTestRunner::class)
class CleaningScreensTest {
    private lateinit var activity: MainActivity
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        // All-files access granted, as the setup screen asks for it.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        app.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun file(path: String, bytes: Int): File =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    /** Lets the main looper and the IO work run until [done] holds (at most 30 s). */
    private fun waitFor(done: () -> Boolean) {
        repeat(3000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("condition not reached", done())
    }

    private inline fun <reified F : Fragment> open(crossinline create: () -> F): F {
        activity.navigator.navigate(ForwardCommand(object : FragmentDestination {
            override fun createFragment(factory: FragmentFactory): Fragment = create()
        }))
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    @Test
    fun junkListsLeftoverFoldersAndMovesTheChosenOnesToTheTrash() {
        // An installed app's folder is skipped; the two left by removed apps are listed.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.installed.app"
            applicationInfo = ApplicationInfo().apply { packageName = "com.installed.app" }
        })
        shadowOf(activity.application).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        AppsInfoCache.refreshFromSystem(activity)
        file("Android/data/com.installed.app/cache/a.bin", 1000)
        file("Android/data/com.removed.one/cache/a.bin", 3000)
        file("Android/data/com.removed.one/b.bin", 2000)
        file("Android/data/com.removed.two/c.bin", 7000)

        activity.navigator.navigate(ForwardCommand(FragmentArgsFactory(emptyMap<String, Any>())))
        shadowOf(Looper.getMainLooper()).idle()
        val junk = activity.supportFragmentManager.fragments.filterIsInstance<JunkFragment>().single()
        // The result of a scan is the list (the scan state goes back to IDLE for it).
        waitFor { junk._binding!!.recycler.visibility == View.VISIBLE }

        val listed = junk.adapter!!.allItems.associate { it.name to it.size }
        assertEquals(mapOf("com.removed.two" to 7000L, "com.removed.one" to 5000L), listed)

        // Choose the first row and clean: it goes to the trash (the default mode), freeing 7000 B.
        junk.adapter!!.toggleSelection(junk.adapter!!.allItems.first())
        junk._binding!!.actionBtn.performClick()
        waitFor { junk._binding!!.centerInfo.visibility == View.VISIBLE && junk.viewModel.freedBytes > 0 }
        assertEquals(7000L, junk.viewModel.freedBytes)
        assertFalse(File(root, "Android/data/com.removed.two").exists())
        assertTrue(File(root, "Android/data/com.removed.one").exists())
        assertEquals(listOf("com.removed.two"), TrashDeleter.getTrashItems(activity).map { it.name })
        assertTrue(junk._binding!!.freedSize.text.contains(ByteSizeFormatter.format(7000)))
    }

    @Test
    fun trashRestoresTheChosenFileAndDeletesTheRestForGood() {
        val kept = file("Download/keep.pdf", 4000)
        val gone = file("Download/gone.mp4", 6000)
        TrashDeleter.deleteOrTrash(activity, androidx.documentfile.provider.DocumentFile.fromFile(kept), RegularEnums.DOC)
        TrashDeleter.deleteOrTrash(activity, androidx.documentfile.provider.DocumentFile.fromFile(gone), RegularEnums.VIDEO)
        assertFalse(kept.exists())

        val trash = open { TrashFragment() }
        waitFor { trash.adapter?.itemCount == 2 }

        // Restore keep.pdf: it is back under its name and leaves the list.
        val keepItem = trash.viewModel.trashItems.value.single { it.name == "keep.pdf" }
        trash.viewModel.trashRepository.toggleSelection(keepItem)
        trash.restoreFromTrash()
        waitFor { kept.exists() && trash.adapter?.itemCount == 1 }

        // Delete all permanently: nothing chosen means the whole trash.
        trash.binding!!.actionBtn.performClick()
        waitFor { trash.isResultShown }
        assertEquals(6000L, trash.viewModel.totalSizeRemoved)
        assertTrue(TrashDeleter.getTrashItems(activity).isEmpty())
        assertTrue(File(root, "Download").listFiles()!!.map { it.name } == listOf("keep.pdf"))
    }

    @Test
    fun systemFilesListsCategoriesAndCleansThemAll() {
        // The scan walks AppPrefKey.SYSTEM_FILES_PATH (the storage root, fixed when the key is loaded).
        val base = File(AppPrefKey.SYSTEM_FILES_PATH.key)
        File(base, "Logs/app.log").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5000)) }
        File(base, "Work/cache.tmp").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000)) }
        File(base, "Old/Empty").mkdirs()

        val system = open { SystemFragment() }
        waitFor { system.binding!!.recycler.visibility == View.VISIBLE }
        val found = system.viewModel.items.value!!.associate { it.category to it.paths.size }
        assertEquals(1, found[AppInfo2.LOG_FILES])
        assertEquals(1, found[AppInfo2.TEMP_FILES])
        assertEquals(1, found[AppInfo2.EMPTY_FOLDERS])

        // Nothing chosen: the clean takes every category, for good.
        TrashDeleter.saveDeleteMode(activity, TrashDeleter.DeleteMode.DeletePermanently)
        system.binding!!.actionBtn.performClick()
        waitFor { system.isCleanResultShown() }
        assertFalse(File(base, "Logs/app.log").exists())
        assertFalse(File(base, "Work/cache.tmp").exists())
        assertFalse(File(base, "Old/Empty").exists())
        assertEquals(3L, system.viewModel.totals.deletedCount)
        assertTrue(system.binding!!.freedSize.text.contains(ByteSizeFormatter.format(system.viewModel.totals.freedBytes)))
    }

    @Test
    fun bigFilesFindsFilesFromNineMillionBytesAndDeletesTheCategory() {
        file("Movies/film.mkv", 9_000_000)
        file("Music/small.mp3", 8_999_999)

        val big = open { BigFilesFragment() }
        waitFor { big.viewModel.lock.phase == ScanFlowState.ScanPhase.RESULT }
        assertEquals(listOf("film.mkv"), big.viewModel.itemsLive.value!!.map { it.fileName })

        big.binding!!.big.performClick()
        assertEquals(1, big.adapter!!.itemCount)
        TrashDeleter.saveDeleteMode(activity, TrashDeleter.DeleteMode.DeletePermanently)
        big.binding!!.actionBtn.performClick()
        waitFor { big.isCleanResultShown() }
        assertEquals(9_000_000L, big.viewModel.freedBytes)
        assertFalse(File(root, "Movies/film.mkv").exists())
        assertTrue(File(root, "Music/small.mp3").exists())
    }
}
