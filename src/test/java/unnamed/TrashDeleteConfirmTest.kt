package unnamed

import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * The trash's "delete all permanently" asks first (MainActivity's delete request dialog): cancel
 * keeps the files, confirm deletes them. The trash is reached as the app reaches it, from Home.
 */
@RunWith(RobolectricTestRunner::class)
class TrashDeleteConfirmTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        app.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(3000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("condition not reached", done())
    }

    @Test
    fun deleteAllPermanentlyAsksFirstAndCancelKeepsTheFiles() {
        val root = Environment.getExternalStorageDirectory()
        listOf("Download/a.pdf" to 3000, "Download/b.mp4" to 5000).forEach { (path, size) ->
            val f = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
            TrashDeleter.deleteOrTrash(activity, DocumentFile.fromFile(f), RegularEnums.DOC)
        }

        // Home, then its trash button.
        activity.eventBus.navigationEvents.value = NavigationCommand(LaunchThreeDestination(), true)
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().last()
        val title = activity.getString(FeatureType.TRASH.titleRes)
        var button: View? = null
        waitFor {
            val buttons = home.binding?.funcContainer ?: return@waitFor false
            button = (0 until buttons.childCount).map { buttons.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.title)?.text == title }
            button != null
        }
        button!!.performClick()
        var trash: TrashFragment? = null
        waitFor { trash = activity.supportFragmentManager.fragments.filterIsInstance<TrashFragment>().lastOrNull(); trash?.adapter?.itemCount == 2 }

        // The request names the two files; cancel closes it and deletes nothing.
        val dialog = activity.binding.deleteRequestDialog
        trash!!.binding!!.actionBtn.performClick()
        waitFor { dialog.root.visibility == View.VISIBLE && dialog.root.alpha == 1f }
        assertEquals("2 " + activity.getString(R.string.items), dialog.description.text.toString())
        dialog.closeBtn.performClick()
        waitFor { dialog.root.visibility == View.GONE }
        assertEquals(2, TrashDeleter.getTrashItems(activity).size)
        assertEquals(false, trash!!.isResultShown)

        // Asked again (past the button's 1 s debounce) and confirmed: the trash is emptied for good.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        trash!!.binding!!.actionBtn.performClick()
        waitFor { dialog.root.visibility == View.VISIBLE && dialog.root.alpha == 1f }
        dialog.contBtn.performClick()
        waitFor { trash!!.isResultShown }
        assertEquals(8000L, trash!!.viewModel.totalSizeRemoved)
        assertTrue(TrashDeleter.getTrashItems(activity).isEmpty())
    }
}
