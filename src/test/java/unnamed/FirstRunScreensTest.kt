package unnamed

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * The first-run screens and Home, each reached through MainActivity's navigator as the app joins
 * them.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunScreensTest {

    private fun launch(destination: FragmentDestination): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigator.navigate(ReplaceCommand(destination))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun top(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.containerView)

    private fun idleFor(ms: Long) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    private fun screen(create: () -> Fragment) = object : FragmentDestination {
        override fun createFragment(factory: FragmentFactory): Fragment = create()
        override fun replacesContainer(): Boolean = true
        override fun key(): String = "test"
    }

    @Test
    fun startScreenAnimatesMemoryAndStartOpensFirstScanOnce() {
        val activity = launch(LaunchOneDestination())
        val start = top(activity) as StartScreenFragment
        idleFor(2500)
        val binding = start.binding!!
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
        val activity = launch(FlacExtractorFactory())
        val scan = top(activity) as FirstScanFragment
        idleFor(10_000)
        val binding = scan.binding!!
        assertTrue(binding.progressBar.progress in 9_000..10_000)
        assertEquals(20_000, binding.progressBar.max)
        idleFor(10_100)
        assertEquals(20_000, binding.progressBar.progress)
        idleFor(3_500)
        assertTrue(top(activity) is PreparedPlanFragment)
    }

    @Test
    fun preparedPlanCloseLeavesItAndContinueIsPressedOnce() {
        val activity = launch(LaunchOneDestination())
        activity.navigator.navigate(ForwardCommand(TaskContinuation(emptyMap<String, Any>())))
        shadowOf(Looper.getMainLooper()).idle()
        val plan = top(activity) as PreparedPlanFragment
        val cont = plan.requireView().findViewById<View>(R.id.contBtn)!!
        cont.performClick()
        idleFor(100)
        assertFalse(cont.isEnabled)
        plan.requireView().findViewById<View>(R.id.preparedCleaningCloseBtn)!!.performClick()
        idleFor(100)
        assertTrue(top(activity) is StartScreenFragment)
    }

    @Test
    fun setupShowsEachPermissionFromItsRealState() {
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = launch(screen { SetupFragment() })
        val view = top(activity)!!.requireView()
        idleFor(100)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.contactsPermissionPartGranted)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.contactsPermissionPartNonGranted)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.usageStatisticsPermissionPartGranted)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.usageStatisticsPermissionPartNonGranted)!!.visibility)
        assertEquals(activity.getString(R.string.enable), view.findViewById<TextView>(R.id.androidDataFolderBtn)!!.text.toString())
    }

    @Test
    fun pushScreenShowsTheChecklistOfItsType() {
        val activity = launch(PushDestination(mapOf("PUSH_SCREEN_TYPE" to PushScreenType.MEMORY)))
        val push = top(activity) as PushScreenFragment
        val binding = push.binding!!
        assertEquals(activity.getString(R.string.push_screen_junk_title), binding.title.text.toString())
        assertEquals("0%", binding.progressText.text.toString())
        assertEquals(4, binding.recycler.adapter!!.itemCount)
    }

    @Test
    fun privacyLinksOpenInTheBrowserAndTheCheckboxTurnsTheStartButtonOff() {
        val activity = launch(screen { PrivacyFragment() })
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
        val activity = launch(screen {
            FunctionPreparationFragment().also { it.setExtraParams(mapOf("function" to FeatureType.JUNK)) }
        })
        idleFor(500)
        assertFalse(top(activity) is FunctionPreparationFragment)
    }

    @Test
    fun homeListsItsFeatureButtonsOpensOneAndAsksBeforeExit() {
        val activity = launch(LaunchThreeDestination())
        idleFor(500)
        val home = top(activity) as HomeFragment
        val buttons = home.binding!!.funcContainer
        assertEquals(HomeFuncButtons.Entry.values().size + 1, buttons.childCount)

        activity.onBackPressedDispatcher.onBackPressed()
        idleFor(500)
        assertEquals(View.VISIBLE, activity.binding.exitWithoutScanDialog.root.visibility)
        activity.binding.exitWithoutScanDialog.btnExit.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeFeatureButtonOpensItsScreenAndBackReturns() {
        val activity = launch(LaunchThreeDestination())
        idleFor(500)
        val home = top(activity) as HomeFragment
        home.binding!!.funcContainer.getChildAt(0).performClick()
        idleFor(500)
        assertFalse(top(activity) is HomeFragment)
        activity.navigator.navigate(BackCommand())
        idleFor(500)
        assertTrue(top(activity) is HomeFragment)
    }
}
