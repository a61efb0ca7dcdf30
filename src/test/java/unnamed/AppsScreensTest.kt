/*
 * One MainActivity is built per test in setUp, and QUERY_ALL_PACKAGES is granted so the package
 * manager lists what the tests install. Each test installs packages and calls refreshApps to fill
 * AppsInfoCache before it opens a screen. Waits go through waitFor, which alternates looper time
 * with short real sleeps so work on other threads can progress. row lays out a RecyclerView so its
 * rows can be clicked, and answerUninstall plays the result of the system uninstall dialog. Some
 * state is static and carries across tests: ScanTipType.deletedBytes and isCompleted, the
 * DangerCategory findings and the saved trusted list.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/**
 * The apps manager, dangerous apps, trusted list and tips screens, reached as the app reaches them
 * (Home's feature buttons, the settings list, the tips destination), on packages the test installs
 * through the shadow package manager.
 */
@RunWith(RobolectricTestRunner::class)
class AppsScreensTest {
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // The device's shared storage exists (the tips screen asks whether it may be read).
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The grant comes before any install or refresh, so every later package query sees the
        // test's packages.
        shadowOf(activity.application).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
    }

    /** Installs a user app whose APK has [apkBytes] bytes, requesting [permissions]; [store] is its installer. */
    private fun install(packageName: String, label: String, apkBytes: Int, store: String?, vararg permissions: String) {
        // The APK is a real file of apkBytes bytes in the cache dir, and the sizes asserted later
        // (9000, 2000, 5000) equal these lengths.
        val apk = File(activity.cacheDir, "$packageName.apk").apply { writeBytes(ByteArray(apkBytes)) }
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            // The spread copies the vararg into requestedPermissions, which the risk categories
            // later follow.
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
        // Installer and initiating source are both set to store; a null store leaves the app with
        // no installer, which is what the side-loaded case installs.
        shadowOf(activity.packageManager).setInstallSourceInfo(packageName, store, store)
    }

    /** The splash's refresh of the installed apps list, which the features read. */
    private fun refreshApps() = AppsInfoCache.refreshFromSystem(activity)

    /**
     * Up to 3000 rounds of 100 ms looper time plus a 5 ms real sleep: 300 s of simulated time and
     * at least 15 s of wall time before the final assertion fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(3000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // done is checked once more after the loop, so a condition met on the last idle still
        // passes.
        assertTrue("condition not reached", done())
    }

    private inline fun <reified F : Fragment> screen(): F {
        waitFor { activity.supportFragmentManager.fragments.any { it is F } }
        // single() fails if two fragments of type F are attached at once.
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** Home, as the splash opens it for a returning user; taps the feature button of [entry]. */
    private fun openFromHome(entry: HomeFuncButtons.Entry) {
        // The replace command to LaunchThreeDestination is how these tests reach HomeFragment, as
        // the screen lookup after it shows.
        activity.navigator.navigate(ReplaceCommand(LaunchThreeDestination()))
        val home = screen<HomeFragment>()
        // The wait needs more children than the ordinal, so getChildAt(entry.ordinal) exists;
        // ordinal 2 needs at least 3 buttons. The entry order must match the button order.
        waitFor { home.binding!!.funcContainer.childCount > entry.ordinal }
        home.binding!!.funcContainer.getChildAt(entry.ordinal).performClick()
    }

    /**
     * A getter, so it reads the component from the current activity's application, including after
     * a recreate.
     */
    private val viewModels get() = ((activity.application as App).component as AppComponent).viewModelFactory

    private fun row(recycler: RecyclerView, position: Int): View {
        // Measuring at 1080 × 4000 and laying out binds the rows that fit. A position outside that
        // height has no view holder, and the !! then fails.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Answers the uninstall dialog the screen opened for [packageName]. */
    private fun answerUninstall(packageName: String, resultCode: Int) {
        // nextStartedActivityForResult removes the request from the queue, so each call answers
        // one dialog. The checks confirm it targets package:<name> and asks for a result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, started.intent.action)
        assertEquals(Uri.fromParts("package", packageName, null), started.intent.data)
        assertTrue(started.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false))
        // The result goes back to the activity for the uninstall intent, and the idle lets the
        // screen react.
        shadowOf(activity).receiveResult(started.intent, resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appsManagerListsAppsLargestFirstTrustsOneAndUninstallsTheChosenOne() {
        install("com.big.app", "Big", 9000, "com.android.vending", Manifest.permission.CAMERA)
        install("com.small.app", "Small", 2000, "com.android.vending")
        refreshApps()
        // deletedBytes is static, so the test compares against its value before the run; one
        // 9000-byte uninstall gives freedBefore + 9000.
        val freedBefore = ScanTipType.deletedBytes

        openFromHome(HomeFuncButtons.Entry.APPS_MANAGER)
        val screen = screen<AppsManagerFragment>()
        waitFor { screen.binding?.recycler?.visibility == View.VISIBLE }
        val apps = screen.adapter!!.items
        // Largest first: 9000 bytes before 2000.
        assertEquals(listOf("com.big.app", "com.small.app"), apps.map { it.packageName })
        assertEquals(listOf(9000L, 2000L), apps.map { it.size })
        // Big asked only for CAMERA, so its list holds PermissionType.CAMERA alone.
        assertEquals(listOf(PermissionType.CAMERA), apps[0].permissions)
        // Only the ": 2 " part of the count text is checked, not its wording.
        assertTrue(screen.binding!!.foundItemsCount.text.contains(": 2 "))

        // Trust the small app: it is stored in the trusted list and can no longer be selected.
        row(screen.binding!!.recycler, 1).findViewById<View>(R.id.trustBtn)!!.performClick()
        assertTrue(TrustedItem("Small", "com.small.app", "TRUSTED_APP") in TrustedItem.load(activity))
        // A click on the trusted row's item_root must not select it.
        row(screen.binding!!.recycler, 1).findViewById<View>(R.id.item_root)!!.performClick()
        assertFalse(apps[1].isSelected)

        // Choose the big one and uninstall: the system dialog answers OK, it leaves the list.
        row(screen.binding!!.recycler, 0).findViewById<View>(R.id.item_root)!!.performClick()
        // Selecting Big shows the action bar; clicking it opens the uninstall request answered
        // with RESULT_OK.
        assertEquals(View.VISIBLE, screen.binding!!.actionBtnContainer.visibility)
        screen.binding!!.actionBtnContainer.performClick()
        answerUninstall("com.big.app", Activity.RESULT_OK)
        // After the OK, the view model's list drops com.big.app and the count text reads ": 1 ".
        assertEquals(listOf("com.small.app"), screen.viewModel.apps.value!!.map { it.packageName })
        assertTrue(screen.binding!!.foundItemsCount.text.contains(": 1 "))
        assertEquals(freedBefore + 9000L, ScanTipType.deletedBytes)
    }

    @Test
    fun appsManagerListsTheAppsAfterTheActivityIsMadeAgainDuringTheScan() {
        install("com.big.app", "Big", 9000, "com.android.vending")
        refreshApps()
        openFromHome(HomeFuncButtons.Entry.APPS_MANAGER)
        // One main-thread task at a time until the screen has its view; then a rotation, before
        // the scan's next step runs.
        val looper = shadowOf(Looper.getMainLooper())
        // Runs main-thread tasks one at a time, sleeping 5 ms when none is due now so other
        // threads can post. It stops as soon as AppsManagerFragment has a view, so the recreate
        // lands in the middle of the scan.
        while (activity.supportFragmentManager.fragments.none { it is AppsManagerFragment && it.view != null }) {
            if (looper.nextScheduledTaskTime == java.time.Duration.ZERO) Thread.sleep(5) else looper.runOneTask()
        }
        // recreate yields a new activity, and the field is reassigned so screen() searches the new
        // fragment manager.
        activity = controller.recreate().get()

        val screen = screen<AppsManagerFragment>()
        waitFor { screen.binding?.recycler?.visibility == View.VISIBLE }
        assertEquals(listOf("com.big.app"), screen.adapter!!.items.map { it.packageName })
    }

    @Test
    fun dangerousAppsSortsAppsIntoCategoriesAndCleansTheCameraOne() {
        install("com.cam.app", "Cam", 5000, "com.android.vending", Manifest.permission.CAMERA)
        install("com.sms.app", "Sms", 3000, "com.android.vending", Manifest.permission.READ_SMS)
        refreshApps()

        openFromHome(HomeFuncButtons.Entry.DANGEROUS_APPS)
        val screen = screen<DangerousAppsFragment>()
        // The 25 s search ends on the category list.
        waitFor { screen.binding?.recycler?.adapter is DangerAppAdapter }
        // Findings are held on the DangerCategory entries themselves and are read straight from
        // them after the scan.
        assertEquals(listOf("com.cam.app"), DangerCategory.CAMERA.findings.map { it.packageName })
        assertEquals(listOf("com.sms.app"), DangerCategory.MESSAGES.findings.map { it.packageName })

        // Open the camera category, then "delete all risk": its app is uninstalled.
        val cameraRow = DangerCategory.forContext(activity).indexOf(DangerCategory.CAMERA)
        row(screen.binding!!.recycler, cameraRow).findViewById<View>(R.id.emptyLayout)!!.performClick()
        waitFor { screen.binding!!.generalContentBtns.visibility == View.VISIBLE }
        screen.binding!!.generalActionBtn.performClick()
        // The uninstall request appears asynchronously after the button click, hence the wait
        // before answering it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        answerUninstall("com.cam.app", Activity.RESULT_OK)
        waitFor { screen.viewModel.scanState.resultKey == "clean_result" }
        // One 5000-byte app was removed: removedCount 1, freedBytes 5000.
        assertEquals(1L, screen.viewModel.removedCount)
        assertEquals(5000L, screen.viewModel.freedBytes)
        assertTrue(DangerCategory.CAMERA.findings.isEmpty())
    }

    @Test
    fun trustedListRemovesTheChosenEntries() {
        // One file and one app are saved before the screen opens; entries are compared by path
        // below.
        TrustedItem.save(activity, listOf(
            TrustedItem("a.pdf", "/storage/emulated/0/Download", "TRUSTED_FILE"),
            TrustedItem("Cam", "com.cam.app", "TRUSTED_APP")
        ))
        // Settings' "trusted list" row.
        activity.navigator.navigate(ForwardCommand(DelegatingCallback(emptyMap<String, String>())))
        val settings = screen<SettingsFragment>()
        // Settings rows are picked by SettingsItem ordinal, so that enum's order must match the
        // child order in settingButtonsContainer.
        settings.requireView().findViewById<android.view.ViewGroup>(R.id.settingButtonsContainer)!!
            .getChildAt(SettingsItem.TRUSTED_LIST.ordinal).performClick()
        val trusted = screen<TrustedFragment>()
        waitFor { trusted.adapter?.itemCount == 2 }

        // A long press starts selection on the first row and shows actionsContainer.
        row(trusted.binding!!.recycler, 0).findViewById<View>(R.id.item_root)!!.performLongClick()
        assertEquals(View.VISIBLE, trusted.binding!!.actionsContainer.visibility)
        trusted.binding!!.removeFromProtected.performClick()
        // Only com.cam.app remains, so the first row was the a.pdf entry, in saved order.
        assertEquals(listOf("com.cam.app"), TrustedItem.load(activity).map { it.path })
        assertEquals(1, trusted.adapter!!.itemCount)
    }

    /**
     * This test alone renders with native graphics, so drawn views produce real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyLabelReadsOnTheAppsScreensInEachRowState() {
        install("com.big.app", "Big", 9000, "com.android.vending", Manifest.permission.CAMERA)
        install("com.small.app", "Small", 2000, "com.android.vending")
        refreshApps()
        // settle runs one second of looper time so delayed work, such as row state changes, is
        // done before each check.
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        // Apps manager: the rows, then Small trusted and Big selected (item_selected_bg) with the Delete bar.
        openFromHome(HomeFuncButtons.Entry.APPS_MANAGER)
        val apps = screen<AppsManagerFragment>()
        waitFor { apps.binding?.recycler?.visibility == View.VISIBLE }
        assertLegible(activity)
        row(apps.binding!!.recycler, 1).findViewById<View>(R.id.trustBtn)!!.performClick()
        row(apps.binding!!.recycler, 0).findViewById<View>(R.id.item_root)!!.performClick()
        settle()
        assertEquals(View.VISIBLE, apps.binding!!.actionBtnContainer.visibility)
        assertLegible(activity)

        // Dangerous apps: the categories (first row danger_bg, the others func_btn_bg, "Continue").
        openFromHome(HomeFuncButtons.Entry.DANGEROUS_APPS)
        val danger = screen<DangerousAppsFragment>()
        // categories waits for the visible list with its category adapter, settles and returns the
        // recycler; open lays it out and clicks a category's row at its forContext index.
        fun categories() = danger.binding!!.recycler.also { waitFor { it.visibility == View.VISIBLE && it.adapter is DangerAppAdapter }; settle() }
        fun open(category: DangerCategory) = row(categories(), DangerCategory.forContext(activity).indexOf(category))
            .findViewById<View>(R.id.emptyLayout)!!.performClick()
        categories()
        assertLegible(activity)
        // No flagged app: its category ends empty; back on the list it is cleared and Camera is the current one.
        open(DangerCategory.DANGEROUS_APPS)
        // A category with nothing flagged ends on empty_result; after an uninstall the key is
        // clean_result.
        waitFor { danger.viewModel.scanState.resultKey == "empty_result" }
        assertLegible(activity)
        danger.binding!!.backBtn.performClick()
        categories()
        assertLegible(activity)
        // Camera: its app and "delete all risk", the clean result, then the list with Camera cleared.
        open(DangerCategory.CAMERA)
        waitFor { danger.binding!!.generalContentBtns.visibility == View.VISIBLE }
        settle()
        assertLegible(activity)
        danger.binding!!.generalActionBtn.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Big is the only camera app in this test, so the uninstall is for com.big.app.
        answerUninstall("com.big.app", Activity.RESULT_OK)
        waitFor { danger.viewModel.scanState.resultKey == "clean_result" }
        settle()
        assertLegible(activity)
        danger.binding!!.backBtn.performClick()
        categories()
        assertLegible(activity)

        // Trusted list (Settings' row): Small, then selected by a long press with the actions row.
        activity.navigator.navigate(ForwardCommand(DelegatingCallback(emptyMap<String, String>())))
        screen<SettingsFragment>().requireView().findViewById<android.view.ViewGroup>(R.id.settingButtonsContainer)!!
            .getChildAt(SettingsItem.TRUSTED_LIST.ordinal).performClick()
        val trusted = screen<TrustedFragment>()
        // The one trusted entry is Small, trusted in the apps manager earlier in this test.
        waitFor { trusted.adapter?.itemCount == 1 }
        assertLegible(activity)
        row(trusted.binding!!.recycler, 0).findViewById<View>(R.id.item_root)!!.performLongClick()
        settle()
        assertEquals(View.VISIBLE, trusted.binding!!.actionsContainer.visibility)
        assertLegible(activity)
    }

    @Test
    fun tipsOpenTheirFeatureAndMarkItDoneOnReturn() {
        // isCompleted is static on the enum entries, so it is reset first and every tip counts as
        // a problem.
        ScanTipType.entries.forEach { it.isCompleted = false }
        // As ScreenNavigator posts it for return_to_tips.
        activity.eventBus.navigationEvents.postValue(NavigationCommand(TipsDestination(), true))
        // A var because leaving the feature attaches a new PersonalizedTipsFragment, which is
        // looked up again below.
        var tips = screen<PersonalizedTipsFragment>()
        fun problems() = tips.requireView().findViewById<TextView>(R.id.problemsDetectedText)!!.text.toString()
        // The row is located by the tip's index in tipList(), after waiting for the recycler's
        // adapter.
        fun tipRow(tip: ScanTipType): View {
            waitFor { tips.view?.findViewById<RecyclerView>(R.id.recycler)?.adapter != null }
            return row(tips.requireView().findViewById(R.id.recycler)!!, ScanTipType.tipList().indexOf(tip))
        }
        // With nothing completed the count equals the number of entries; finishing one lowers it
        // by one.
        assertEquals("${ScanTipType.entries.size}", problems())

        // The dangerous apps tip opens its feature, which comes back to the tips when left.
        tipRow(ScanTipType.DANGEROUS_APPS).findViewById<View>(R.id.itemRoot)!!.performClick()
        val feature = screen<DangerousAppsFragment>()
        // The feature receives return_to_tips in its extraParams, and leaving it brings back the
        // tips.
        assertEquals(true, feature.extraParams["return_to_tips"])
        waitFor { feature.binding?.recycler?.adapter is DangerAppAdapter }
        feature.binding!!.backBtn.performClick()
        tips = screen<PersonalizedTipsFragment>()
        assertEquals("${ScanTipType.entries.size - 1}", problems())
        // The completed tip's description now reads threats_verified.
        assertEquals(activity.getString(R.string.threats_verified),
            tipRow(ScanTipType.DANGEROUS_APPS).findViewById<TextView>(R.id.description)!!.text.toString())

        // The auto-delete tip opens the trash, where that setting lives (all-files access granted).
        shadowOf(activity.packageManager).setPackagesForUid(Process.myUid(), activity.packageName)
        activity.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED
        )
        tipRow(ScanTipType.AUTO_DELETE).findViewById<View>(R.id.itemRoot)!!.performClick()
        assertEquals(true, screen<TrashFragment>().extraParams["return_to_tips"])
    }

    @Test
    fun riskCategoriesFollowRequestedPermissionsAndLeaveTrustedAppsOut() {
        // Multi requests three permissions and should appear in three categories; Side has no
        // installer; Kept requests CAMERA but is saved as trusted.
        install("com.multi.app", "Multi", 1000, "com.android.vending",
            Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION)
        install("com.mic.app", "Mic", 1000, "com.android.vending", Manifest.permission.RECORD_AUDIO)
        install("com.call.app", "Call", 1000, "com.android.vending", Manifest.permission.CALL_PHONE)
        install("com.side.app", "Side", 1000, null, Manifest.permission.CAMERA)
        install("com.kept.app", "Kept", 1000, "com.android.vending", Manifest.permission.CAMERA)
        TrustedItem.save(activity, listOf(TrustedItem("Kept", "com.kept.app", "TRUSTED_APP")))
        refreshApps()

        val viewModel = ViewModelProvider(activity, viewModels)[DangerousAppsViewModel::class.java]
        viewModel.ensureScan(activity, Gson())
        // The scan is started directly on the view model, with no screen, and the findings are
        // read once scanned is true.
        waitFor { viewModel.scanned }

        fun found(category: DangerCategory) = category.findings.map { it.packageName }.toSet()
        // An app side-loaded (no store installer) is flagged, and listed only where the user flow allows it.
        val flaggedListed = AppPrefKey.checkAndLogUserFlow(activity)
        assertEquals(if (flaggedListed) setOf("com.side.app") else emptySet<String>(), found(DangerCategory.DANGEROUS_APPS))
        // Side and Kept both request CAMERA, yet the set holds only com.multi.app.
        assertEquals(setOf("com.multi.app"), found(DangerCategory.CAMERA))
        assertEquals(setOf("com.multi.app"), found(DangerCategory.CONTACTS))
        assertEquals(setOf("com.multi.app"), found(DangerCategory.LOCATION))
        assertEquals(setOf("com.mic.app"), found(DangerCategory.MICROPHONE))
        // CALL_PHONE falls under OTHER; no app requested READ_SMS, so MESSAGES stays empty.
        assertEquals(setOf("com.call.app"), found(DangerCategory.OTHER))
        assertTrue(found(DangerCategory.MESSAGES).isEmpty())
    }

    @Test
    fun appsManagerCountsEveryAppAndTheFlaggedOnesApart() {
        val viewModel = ViewModelProvider(activity, viewModels)[PermissionScanViewModel::class.java]
        // The list is put straight into mutableApps with no scan, and refreshCounts derives the
        // three counters from it.
        viewModel.mutableApps.value = listOf(
            AppItem("A", "a", size = 100L, isDangerous = true),
            AppItem("B", "b", size = 20L),
            AppItem("C", "c", size = 3L)
        )
        viewModel.refreshCounts()
        assertEquals(3, viewModel.count.value)
        assertEquals(1, viewModel.dangerCount.value)
        // Total 100 + 20 + 3 = 123 bytes; only A is marked dangerous, so dangerCount is 1 of 3.
        assertEquals(123L, viewModel.totalSize.value)
    }
}
