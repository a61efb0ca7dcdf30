/*
 * Launches MainActivity through Robolectric, so the manifest's App class and its component are
 * built as on a device. The tests check the splash, navigation, the dialog toggle, injection,
 * analytics, feature ordering and background-state tracking. Every test goes through launch, which
 * idles the main looper after setup so the fragment commits posted during start are done before
 * containerView is read. top reads whatever fragment sits in containerView and is compared before
 * and after each command. App.appActiveState and the Analytics singleton are static, so the
 * analytics test restores the singleton in finally.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

/**
 * The start as Android runs it: App from the manifest, the launcher MainActivity, the splash in
 * its container; then navigation, the dialog toggle, injection and analytics through it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun launch(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup runs the activity through create, start and resume, but committed fragments and
        // posted work still wait on the looper; without this idle the splash may not be in the
        // container yet.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun top(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.containerView)

    /** A screen the test adds, opened through a view model's navigation stream. */
    class OtherScreen : BaseFragment()

    /**
     * Builds a new OtherScreen on each call and ignores the factory, so the test screen needs no
     * registration with it.
     */
    class OtherDestination : FragmentDestination {
        override fun createFragment(factory: FragmentFactory): Fragment = OtherScreen()
    }

    @Test
    fun launcherShowsSplashInMainActivity() {
        val activity = launch().get()
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is App)
        val splash = top(activity)
        assertTrue(splash is SplashFragment)
        assertTrue(splash!!.isResumed)
        assertEquals(View.VISIBLE, splash.requireView().findViewById<View>(R.id.progress_bar)!!.visibility)
    }

    @Test
    fun navigatorOpensAScreenAndGoesBack() {
        val activity = launch().get()
        val splash = top(activity) as SplashFragment
        // Setting the view model's navigationEvents value sends the command the way a view model
        // would. With the second argument true, the back press below returns to the splash, as the
        // last assertion checks.
        splash.viewModel.navigationEvents.value = NavigationCommand(OtherDestination(), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top(activity) is OtherScreen)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top(activity) is SplashFragment)
    }

    @Test
    fun dialogToggleShowsAndHidesTheDialog() {
        val activity = launch().get()
        val content = activity.findViewById<View>(R.id.mainActivityContent)!!
        val dialog = activity.findViewById<View>(R.id.disableWidgetDialog)!!
        // The idleFor(500 ms) that follows runs looper tasks scheduled up to half a second ahead,
        // covering any delayed steps of showing the dialog.
        activity.showDialog(150L, R.id.mainActivityContent, R.id.disableWidgetDialog, 50L, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, dialog.visibility)
        assertEquals(View.INVISIBLE, content.visibility)

        // Back while the widget dialog is open closes it and runs the pending action once.
        var ran = 0
        // ran counts calls, so running the action twice would give 2 and fail the check below.
        activity.pendingAction = { ran++ }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, dialog.visibility)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(1, ran)
        // The back press is used up by closing the dialog, so the splash stays on top instead of
        // the activity navigating back.
        assertTrue(top(activity) is SplashFragment)
    }

    @Test
    fun injectorGivesTheSplashItsViewModel() {
        val activity = launch().get()
        val splash = top(activity) as SplashFragment
        val component = (activity.application as App).component as AppComponent
        // assertSame checks identity. The splash holds the component's own factory, and its view
        // model's event bus is the component's viewModelScope, the same object as the activity's
        // eventBus.
        assertSame(component.viewModelFactory, splash.viewModelFactory)
        assertSame(component.viewModelScope, splash.viewModel.eventBus)
        assertSame(activity.eventBus, splash.viewModel.eventBus)
    }

    @Test
    fun splashEventReachesTheSink() {
        val events = ArrayList<String>()
        val analytics = Analytics.getInstance()
        // Names from both trackEvent and trackEventNoParams are recorded, so the test passes
        // whichever one the splash calls.
        analytics.adapters.add(object : AnalyticsSink {
            override fun trackEvent(eventName: String, properties: Map<String, Any>) { events.add(eventName) }
            override fun setFlowType(flowType: String) {}
            override fun trackEventNoParams(eventName: String) { events.add(eventName) }
            override fun trackJsonEvent(eventName: String, json: String) {}
        })
        // initialized is set to true by hand and reset in finally along with the adapters, because
        // the singleton outlives this test.
        analytics.initialized = true
        try {
            launch()
            assertTrue(events.contains("splash_create_view"))
            assertTrue(events.contains("splash_resume"))
        } finally {
            analytics.adapters.clear()
            analytics.initialized = false
        }
    }

    @Test
    fun aFeatureNextOpensTheFeatureAfterItInTheOrder() {
        // All-files access granted; Home was shown once, so the order after it applies.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        // Mapping the uid to this package lets the MANAGE_EXTERNAL_STORAGE mode set below apply to
        // the app.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        app.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        // commit writes at once, before launch reads the flag.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val activity = launch().get()
        // openCleaner puts JunkFragment on top; its openNextScreen must then land on
        // SystemFragment.
        activity.openCleaner()
        shadowOf(Looper.getMainLooper()).idle()
        (top(activity) as JunkFragment).openNextScreen()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top(activity) is SystemFragment)
    }

    @Test
    fun theAppCountsAsInTheBackgroundOnlyAfterItsDelay() {
        val controller = launch()
        assertTrue(App.appActiveState.value)
        // After pause the state is still true at 1,000 ms and false at 1,600 ms, so the delay
        // falls between those. resume sets it back to true with no idling.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertTrue(App.appActiveState.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertFalse(App.appActiveState.value)
        controller.resume()
        assertTrue(App.appActiveState.value)
    }
}
