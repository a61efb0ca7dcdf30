package unnamed

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** MediaStore's image table for the test: _data rows, answering "_data LIKE ?" as SQL would. */
class TestImageStore : ContentProvider() {
    companion object {
        val paths = ArrayList<String>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media.DATA))
        val part = args?.firstOrNull()?.trim('%')
        paths.filter { part == null || it.contains(part, ignoreCase = true) }.forEach { cursor.addRow(arrayOf(it)) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ScreenshotsTest {

    private fun image(path: String): File {
        val file = File(Environment.getExternalStorageDirectory(), path)
        file.parentFile!!.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        TestImageStore.paths.add(file.path)
        return file
    }

    @Test
    fun findsUntrustedScreenshotsAndDeletesTheSelectedOne() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        app.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        Robolectric.setupContentProvider(TestImageStore::class.java, MediaStore.AUTHORITY)
        TestImageStore.paths.clear()
        val shot = image("Pictures/Screenshots/Screenshot_1.png")
        val trusted = image("Pictures/Screenshots/Screenshot_2.png")
        val photo = image("DCIM/Camera/IMG_1.png")
        TrustedItem.save(app, listOf(TrustedItem(trusted.name, trusted.path, "TRUSTED_IMAGE")))
        TrashDeleter.saveDeleteMode(app, TrashDeleter.DeleteMode.DeletePermanently)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigator.navigate(ForwardCommand(object : FragmentDestination {
            override fun createFragment(factory: FragmentFactory): Fragment = ScreenShotsFragment()
        }))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ScreenShotsFragment>().single()
        val state = fragment.viewModel.scanState
        waitFor { state.phase == ScanFlowState.ScanPhase.RESULT }
        assertEquals(listOf(shot.path), fragment.viewModel.files.value!!.map { it.path })
        assertEquals(1, fragment.scanResult!!.itemCount)

        val size = shot.length()
        fragment.binding!!.selectAll.performClick()
        fragment.binding!!.actionBtn.performClick()
        waitFor { state.phase == ScanFlowState.ScanPhase.RESULT && state.resultKey == "clean_result" }
        assertEquals(size, fragment.viewModel.freedBytes)
        assertFalse(shot.exists())
        assertTrue(trusted.exists() && photo.exists())
        assertTrue(fragment.viewModel.files.value!!.isEmpty())
    }

    /** Lets the main looper and the IO work run until [done] holds (at most 30 s). */
    private fun waitFor(done: () -> Boolean) {
        repeat(3000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("condition not reached", done())
    }
}
