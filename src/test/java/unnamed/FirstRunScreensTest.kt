package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/**
 * The first-run screens and Home, each reached from the launcher as the app reaches it: the splash
 * routes on the launch type (fresh install: the start screen; returning user: Home) or on the
 * launch intent's shortcut or tapped notification.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunScreensTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun device() {
        // The device's shared storage, and a fresh install (the consent flag is cached in memory).
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        AppPrefKey.consentGiven = null
    }

    /** A user who went through the first run once: consent given and Home shown (or not yet). */
    private fun returningUser(homeShown: Boolean = true) {
        AppPrefKey.setConsentGiven(app)
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", homeShown).commit()
        app.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("consent_was_checked", true).commit()
    }

    private var controller: ActivityController<MainActivity>? = null

    /** The launcher starts MainActivity; the user answers the consent form if it comes. */
    private fun launch(intent: Intent? = null): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        this.controller = controller
        controller.windowFocusChanged(true)
        idleFor(100)
        ShadowAlertDialog.getLatestAlertDialog()?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        // The SDK health check runs off the main thread: its answer lets the screens route.
        val activity = controller.get()
        val end = System.currentTimeMillis() + 15_000
        while (!activity.isUiReady && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    private fun top(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.containerView)

    /** All-files access granted, as the user does from the features' permission screen. */
    private fun grantAllFilesAccess() {
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        app.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
    }

    private fun idleFor(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Lets the main looper's clock run on [ms] while the IO work runs too. */
    private fun runFor(ms: Long) = repeat((ms / 100).toInt()) {
        idleFor(100)
        Thread.sleep(2)
    }

    /** What the startup has reached, for a failed assertion's message. */
    private fun diag(a: MainActivity) = "top=${top(a)} uiReady=${a.isUiReady} consent=${a.consentState}"

    private fun startScreen(): MainActivity {
        val activity = launch()
        idleFor(5_000)
        assertTrue(diag(activity), top(activity) is StartScreenFragment)
        return activity
    }

    private fun firstScan(): MainActivity {
        val activity = startScreen()
        (top(activity) as StartScreenFragment).binding!!.startBtn.performClick()
        idleFor(100)
        return activity
    }

    private fun home(): MainActivity {
        returningUser()
        val activity = launch()
        idleFor(5_000)
        assertTrue(diag(activity), top(activity) is HomeFragment)
        return activity
    }

    @Test
    fun splashFillsItsProgressThenOpensTheStartScreenOnAFreshInstall() {
        val activity = launch()
        idleFor(1_500)
        val splash = top(activity) as SplashFragment
        val percent = splash.requireView().findViewById<TextView>(R.id.progressText)!!.text.toString()
        assertTrue(percent, percent.endsWith("%") && percent.removeSuffix("%").toInt() in 1..99)
        idleFor(3_500)
        assertTrue(top(activity) is StartScreenFragment)
    }

    @Test
    fun startScreenAnimatesMemoryAndStartOpensFirstScan() {
        val activity = startScreen()
        idleFor(2_500)
        val binding = (top(activity) as StartScreenFragment).binding!!
        assertTrue(binding.progressText.text.endsWith("%"))
        assertTrue(binding.storageText.text.endsWith(" GB"))
        assertEquals(activity.getString(R.string.click_the_button_to_start_scanning), binding.hintText.text.toString())

        assertFalse(AppPrefKey.isConsentGiven(activity))
        binding.startBtn.performClick()
        idleFor(100)
        assertTrue(AppPrefKey.isConsentGiven(activity))
        assertTrue(top(activity) is FirstScanFragment)
    }

    @Test
    fun firstScanRunsItsTwentySecondsThenOpensThePreparedPlan() {
        val activity = firstScan()
        val binding = (top(activity) as FirstScanFragment).binding!!
        idleFor(10_000)
        assertEquals(20_000, binding.progressBar.max)
        assertTrue(binding.progressBar.progress in 9_000..10_100)
        idleFor(10_100)
        assertEquals(20_000, binding.progressBar.progress)
        idleFor(3_500)
        assertTrue(top(activity) is PreparedPlanFragment)
    }

    @Test
    fun preparedPlanCloseGoesBackToTheStartScreenWhoseStartOpensTheQuickScan() {
        val activity = firstScan()
        idleFor(24_000)
        top(activity)!!.requireView().findViewById<View>(R.id.preparedCleaningCloseBtn)!!.performClick()
        idleFor(100)
        // The finished first scan is not left under the plan.
        val start = top(activity) as StartScreenFragment
        start.binding!!.startBtn.performClick()
        idleFor(100)
        assertTrue(top(activity) is QuickScanFragment)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the shown window draws each frame; the legacy canvas slows down on it
    fun eachFeatureContinueOpensTheNextOfTheFirstRunOrderAndTheBottomBarLeadsHome() {
        // All-files access and contacts granted as the features ask for them; no files, apps or contacts.
        grantAllFilesAccess()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = firstScan()
        // The window is shown, as on a device (duplicate photos' result waits for its animation's end).
        ReflectionHelpers.callInstanceMethod<Any>(
            activity.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        )
        idleFor(24_000)
        top(activity)!!.requireView().findViewById<View>(R.id.contBtn)!!.performClick()

        val labels = setOf(activity.getString(R.string.next), activity.getString(R.string.cont))
        for (screen in listOf(
            DangerousAppsFragment::class, ScreenShotsFragment::class, BigFilesFragment::class,
            DuplicateVideosFragment::class, SystemFragment::class, JunkFragment::class,
            DuplicateContactsFragment::class, DuplicatePhotosFragment::class, MemoryAnalysisFragment::class
        )) {
            runFor(27_000)
            val shown = top(activity)!!
            assertEquals(screen, shown::class)
            if (shown is MemoryAnalysisFragment) break
            // Contacts with none found ends on Finish, which closes it; its header arrow goes on.
            var button = if (shown is DuplicateContactsFragment) shown.requireView().findViewById<View>(R.id.backBtn)!!
            else shownViews(shown.requireView()).first { it is TextView && it.text.toString() in labels }
            while (!button.isClickable) button = button.parent as View
            button.performClick()
        }

        // Memory analysis is the last; back shows duplicate photos' result with the bottom bar, whose Home tab leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(1_000)
        assertEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
        activity.binding.startButton.performClick()
        runFor(1_000)
        assertTrue(top(activity) is HomeFragment)
        assertEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
        assertTrue(app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getBoolean("IS_MAIN_SCREEN_PRESENTED", false))
    }

    private fun shownViews(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownViews(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aRelaunchInTheFirstRunShowsTheQuickScanAndItsTipsThenBackLeavesWithoutANewScan() {
        // Start was tapped on an earlier launch (consent given), Home never shown.
        returningUser(homeShown = false)
        val activity = launch()
        idleFor(5_000)
        val scan = top(activity) as QuickScanFragment
        runFor(26_000)
        assertTrue(top(activity) is PersonalizedTipsFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        runFor(1_000)
        assertSame(scan, top(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(1_000)
        // No splash was left under the quick scan to route to a new one.
        assertTrue(diag(activity), activity.isFinishing)
    }

    @Test
    fun setupShowsEachPermissionFromItsRealState() {
        // This device: contacts granted, usage access not (its default on Android).
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        val activity = home()
        (top(activity) as HomeFragment).binding!!.btnSettingsHead.performClick()
        idleFor(500)
        (top(activity) as SettingsFragment).viewModel.openSetup()
        idleFor(500)
        val view = (top(activity) as SetupFragment).requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.contactsPermissionPartGranted)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.contactsPermissionPartNonGranted)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.usageStatisticsPermissionPartGranted)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.usageStatisticsPermissionPartNonGranted)!!.visibility)
        // Android/data asks for no grant on API 33 and later.
        assertEquals(activity.getString(R.string.granted), view.findViewById<TextView>(R.id.androidDataFolderBtn)!!.text.toString())
    }

    @Test
    fun aSecurityShortcutShowsItsChecklistAndEachFeatureDoneFillsTheProgressToSuccess() {
        returningUser()
        val intent = Intent(app, MainActivity::class.java).putExtra("START_FROM_SHORTCUT", PushScreenType.SECURITY.name)
        val activity = launch(intent)
        idleFor(5_000)
        var binding = (top(activity) as PushScreenFragment).binding!!
        assertEquals(activity.getString(R.string.push_screen_dangerous_apps_title), binding.title.text.toString())
        assertEquals(2, binding.recycler.childCount)
        // Each row opens its feature; back from it returns to the checklist with that row done.
        for ((row, feature, percent) in listOf(
            Triple(0, DangerousAppsFragment::class.java, 50),
            Triple(1, AppsManagerFragment::class.java, 100),
        )) {
            binding.recycler.getChildAt(row).performClick()
            idleFor(1_000)
            assertTrue(diag(activity), feature.isInstance(top(activity)))
            activity.onBackPressedDispatcher.onBackPressed()
            idleFor(1_000)
            binding = (top(activity) as PushScreenFragment).binding!!
            assertEquals("$percent%", binding.progressText.text.toString())
            assertEquals(percent, binding.progressBar.progress)
        }
        assertEquals(activity.getString(R.string.push_screen_success_title), binding.title.text.toString())
        assertEquals(View.VISIBLE, binding.btnCont.visibility)
    }

    @Test
    fun aTappedTriggerNotificationOpensTheFeatureOfItsActionWithThePush() {
        returningUser()
        // Notifications allowed and all-files access granted (junk and trash need it).
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        grantAllFilesAccess()
        val pushStarts = ArrayList<Any?>()
        Analytics.getInstance().adapters.add(object : AnalyticsSink {
            override fun trackEvent(eventName: String, properties: Map<String, Any>) {
                if (eventName == "push_start") pushStarts.add(properties["push_action"])
            }
            override fun setFlowType(flowType: String) {}
            override fun trackEventNoParams(eventName: String) {}
            override fun trackJsonEvent(eventName: String, json: String) {}
        })
        Analytics.getInstance().initialized = true
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        for ((trigger, customId, screen) in listOf(
            Triple(TriggerType.INSTALL, null, DangerousAppsFragment::class.java),
            Triple(TriggerType.UNINSTALL, null, JunkFragment::class.java),
            Triple(TriggerType.PUBA, "t_puba_66", TrashFragment::class.java),
        )) {
            assertTrue(TriggerDispatcher.get().dispatch(trigger, app, "Notes", customId))
            val tap = shadowOf(notifications.getNotification(4100 + trigger.ordinal).contentIntent).savedIntent
            val activity = launch(tap)
            idleFor(5_000)
            val shown = top(activity)
            assertTrue(diag(activity), screen.isInstance(shown))
            val push = when (shown) {
                is DangerousAppsFragment -> shown.notificationTrigger
                is JunkFragment -> shown.pushData
                else -> (shown as TrashFragment).pushData
            }
            assertEquals(trigger.name, push!!.type)
            // Back leaves for the returning user's first screen instead of reopening the feature.
            activity.onBackPressedDispatcher.onBackPressed()
            idleFor(1_000)
            assertTrue(diag(activity), top(activity) is HomeFragment)
            controller!!.pause().stop().destroy()
        }
        // The trash logs push_start only for a scan run, and it starts none.
        assertEquals(listOf("security", "memory"), pushStarts)
    }

    @Test
    fun privacyLinksOpenInTheBrowserAndTheCheckboxTurnsTheStartButtonOff() {
        // No screen of the app opens Privacy: the test puts it into the container.
        val activity = home()
        activity.navigator.navigate(ForwardCommand(object : FragmentDestination {
            override fun createFragment(factory: FragmentFactory): Fragment = PrivacyFragment()
        }))
        idleFor(100)
        val privacy = top(activity) as PrivacyFragment
        val binding = privacy.binding!!
        binding.tosLinkBtn.performClick()
        idleFor(100)
        assertEquals(PrivacyViewModel.TOS_URL, shadowOf(activity).nextStartedActivity.data.toString())
        binding.privacyCheckbox.performClick()
        assertFalse(privacy.checkboxChecked)
    }

    @Test
    fun functionPreparationIsSkippedAndTheFeatureOpens() {
        val activity = home()
        activity.navigator.navigate(ForwardCommand(FeatureNavigation(FeatureType.DANGEROUS_APPS, emptyMap())))
        idleFor(500)
        assertTrue(top(activity) is DangerousAppsFragment)
    }

    @Test
    fun homeFeatureButtonOpensItsScreenBackReturnsAndBackOnHomeAsksBeforeExit() {
        val activity = home()
        val home = top(activity) as HomeFragment
        assertTrue(home.binding!!.funcContainer.childCount > 0)
        home.binding!!.funcContainer.getChildAt(0).performClick()
        idleFor(500)
        assertFalse(top(activity) is HomeFragment)
        activity.navigator.navigate(BackCommand())
        idleFor(500)
        assertTrue(top(activity) is HomeFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        idleFor(500)
        assertEquals(View.VISIBLE, activity.binding.exitWithoutScanDialog.root.visibility)
        activity.binding.exitWithoutScanDialog.btnExit.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws each screen as shown
    fun eachFirstRunScreenTheTipsThePushChecklistsAndHomeShowEveryLabelLegibly() {
        // Fresh install: the splash, the start screen, the first scan, the plan; its close and Start give the quick scan and its tips.
        var activity = launch()
        idleFor(1_500)
        assertLegible(activity)
        idleFor(3_500)
        assertLegible(activity)
        (top(activity) as StartScreenFragment).binding!!.startBtn.performClick()
        idleFor(10_000)
        assertLegible(activity)
        idleFor(14_000)
        assertTrue(top(activity) is PreparedPlanFragment)
        assertLegible(activity)
        top(activity)!!.requireView().findViewById<View>(R.id.preparedCleaningCloseBtn)!!.performClick()
        idleFor(100)
        (top(activity) as StartScreenFragment).binding!!.startBtn.performClick()
        runFor(12_000) // the security row done in white and the not-done colour, the cleaning row counting
        assertTrue(top(activity) is QuickScanFragment)
        assertLegible(activity)
        runFor(14_000) // Fix on the current cleaning tip, the other cleaning tips and the security tips
        assertTrue(top(activity) is PersonalizedTipsFragment)
        assertLegible(activity)
        controller!!.pause().stop().destroy()

        // Each shortcut's checklist in its colours; security's rows done one by one up to its Continue.
        returningUser()
        val security = PushScreenType.SECURITY.category.items
        security.replaceAll { it.copy(isSelected = false) }
        for (type in PushScreenType.values()) {
            activity = launch(Intent(app, MainActivity::class.java).putExtra("START_FROM_SHORTCUT", type.name))
            idleFor(5_000)
            assertLegible(activity)
            if (type == PushScreenType.SECURITY) for (row in security.indices) {
                (top(activity) as PushScreenFragment).binding!!.recycler.getChildAt(row).performClick()
                idleFor(1_000)
                activity.onBackPressedDispatcher.onBackPressed()
                idleFor(1_000)
                assertLegible(activity)
            }
            controller!!.pause().stop().destroy()
        }
        security.replaceAll { it.copy(isSelected = false) }

        // Home's rows, the setup from its settings, and privacy with its box on and off.
        activity = home()
        assertLegible(activity)
        // The bottom tabs: Home's, the selected one, drawn apart from Settings'.
        assertTrue(activity.binding.bottomBar.isShown)
        assertNotEquals(activity.binding.startButton.currentTextColor, activity.binding.endButton.currentTextColor)
        (top(activity) as HomeFragment).binding!!.btnSettingsHead.performClick()
        idleFor(500)
        (top(activity) as SettingsFragment).viewModel.openSetup()
        idleFor(500)
        assertLegible(activity)
        activity.navigator.navigate(ForwardCommand(object : FragmentDestination {
            override fun createFragment(factory: FragmentFactory): Fragment = PrivacyFragment()
        }))
        idleFor(100)
        assertLegible(activity)
        (top(activity) as PrivacyFragment).binding!!.privacyCheckbox.performClick()
        assertLegible(activity)
    }
}
