package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment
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

/**
 * The apps manager, dangerous apps, trusted list and tips screens opened through MainActivity's
 * navigator, on packages the test installs through the shadow package manager.
 */
@RunWith(RobolectricTestRunner::class)
class AppsScreensTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
    }

    /** Installs a user app whose APK has [apkBytes] bytes, requesting [permissions]. */
    private fun install(packageName: String, label: String, apkBytes: Int, vararg permissions: String) {
        val apk = File(activity.cacheDir, "$packageName.apk").apply { writeBytes(ByteArray(apkBytes)) }
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(3000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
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

    private fun row(recycler: RecyclerView, position: Int): View {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Answers the uninstall dialog the screen opened for [packageName]. */
    private fun answerUninstall(packageName: String, resultCode: Int) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, started.intent.action)
        assertEquals(Uri.fromParts("package", packageName, null), started.intent.data)
        assertTrue(started.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false))
        shadowOf(activity).receiveResult(started.intent, resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appsManagerListsAppsLargestFirstTrustsOneAndUninstallsTheChosenOne() {
        install("com.big.app", "Big", 9000, Manifest.permission.CAMERA)
        install("com.small.app", "Small", 2000)
        AppsInfoCache.refreshFromSystem(activity)
        val freedBefore = ScanTipType.deletedBytes

        val screen = open { AppsManagerFragment() }
        waitFor { screen.binding!!.recycler.visibility == View.VISIBLE }
        val apps = screen.adapter!!.items
        assertEquals(listOf("com.big.app", "com.small.app"), apps.map { it.packageName })
        assertEquals(listOf(9000L, 2000L), apps.map { it.size })
        assertEquals(listOf(PermissionType.CAMERA), apps[0].permissions)

        // Trust the small app: it is stored in the trusted list and can no longer be selected.
        row(screen.binding!!.recycler, 1).findViewById<View>(R.id.trustBtn).performClick()
        assertTrue(TrustedItem("Small", "com.small.app", "TRUSTED_APP") in TrustedItem.load(activity))

        // Choose the big one and uninstall: the system dialog answers OK, it leaves the list.
        row(screen.binding!!.recycler, 0).findViewById<View>(R.id.item_root).performClick()
        assertEquals(View.VISIBLE, screen.binding!!.actionBtnContainer.visibility)
        screen.binding!!.actionBtnContainer.performClick()
        answerUninstall("com.big.app", Activity.RESULT_OK)
        assertEquals(listOf("com.small.app"), screen.viewModel.apps.value!!.map { it.packageName })
        assertEquals(1, screen.viewModel.count.value)
        assertEquals(freedBefore + 9000L, ScanTipType.deletedBytes)
    }

    @Test
    fun dangerousAppsSortsAppsIntoCategoriesAndCleansTheCameraOne() {
        install("com.cam.app", "Cam", 5000, Manifest.permission.CAMERA)
        install("com.sms.app", "Sms", 3000, Manifest.permission.READ_SMS)
        // Installed from the store, so neither app is flagged risky.
        shadowOf(activity.packageManager).setInstallSourceInfo("com.cam.app", "com.android.vending", "com.android.vending")
        shadowOf(activity.packageManager).setInstallSourceInfo("com.sms.app", "com.android.vending", "com.android.vending")
        AppsInfoCache.refreshFromSystem(activity)

        val screen = open { DangerousAppsFragment() }
        // The 25 s search ends on the category list.
        waitFor { screen.binding?.recycler?.adapter is DangerAppAdapter }
        assertEquals(listOf("com.cam.app"), DangerCategory.CAMERA.findings.map { it.packageName })
        assertEquals(listOf("com.sms.app"), DangerCategory.MESSAGES.findings.map { it.packageName })
        assertTrue(DangerCategory.DANGEROUS_APPS.findings.isEmpty())

        // Open the camera category, then "delete all risk": its app is uninstalled.
        val cameraRow = DangerCategory.forContext(activity).indexOf(DangerCategory.CAMERA)
        row(screen.binding!!.recycler, cameraRow).findViewById<View>(R.id.emptyLayout).performClick()
        waitFor { screen.binding!!.generalContentBtns.visibility == View.VISIBLE }
        screen.binding!!.generalActionBtn.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        answerUninstall("com.cam.app", Activity.RESULT_OK)
        waitFor { screen.viewModel.scanState.resultKey == "clean_result" }
        assertEquals(1L, screen.viewModel.removedCount)
        assertEquals(5000L, screen.viewModel.freedBytes)
        assertTrue(DangerCategory.CAMERA.findings.isEmpty())
    }

    @Test
    fun trustedListRemovesTheChosenEntries() {
        TrustedItem.save(activity, listOf(
            TrustedItem("a.pdf", "/storage/emulated/0/Download", "TRUSTED_FILE"),
            TrustedItem("Cam", "com.cam.app", "TRUSTED_APP")
        ))
        val screen = open { TrustedFragment() }
        assertEquals(2, screen.adapter!!.itemCount)

        row(screen.binding!!.recycler, 0).findViewById<View>(R.id.item_root).performLongClick()
        assertEquals(View.VISIBLE, screen.binding!!.actionsContainer.visibility)
        screen.binding!!.removeFromProtected.performClick()
        assertEquals(listOf("com.cam.app"), TrustedItem.load(activity).map { it.path })
        assertEquals(1, screen.adapter!!.itemCount)
    }

    @Test
    fun tipsCountOpenProblemsAndATipOpensItsFeature() {
        ScanTipType.entries.forEach { it.isCompleted = false }
        ScanTipType.JUNK.isCompleted = true
        val screen = open { PersonalizedTipsFragment() }
        waitFor { screen.view?.findViewById<RecyclerView>(R.id.recycler)?.adapter != null }
        val recycler = screen.requireView().findViewById<RecyclerView>(R.id.recycler)
        assertEquals(
            "${ScanTipType.entries.size - 1}",
            screen.requireView().findViewById<android.widget.TextView>(R.id.problemsDetectedText).text.toString()
        )

        // The dangerous apps tip opens its feature, to come back to the tips afterwards.
        row(recycler, ScanTipType.tipList().indexOf(ScanTipType.DANGEROUS_APPS)).findViewById<View>(R.id.itemRoot).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is DangerousAppsFragment })
    }
}
