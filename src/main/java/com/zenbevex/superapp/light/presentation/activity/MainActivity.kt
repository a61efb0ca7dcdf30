package com.zenbevex.superapp.light.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import javax.inject.Inject
import unnamed.ActivityMainBinding
import unnamed.Analytics
import unnamed.BackPressHandler
import unnamed.BackCommand
import unnamed.BaseFragment
import unnamed.ExitReason
import unnamed.ConsentManager
import unnamed.HealthCheckCoroutine
import unnamed.FragmentNavigator
import unnamed.NavigationCommand
import unnamed.PostActionDecision
import unnamed.ReplaceCommand
import unnamed.SplashDestination
import unnamed.SplashFragment
import unnamed.ViewModelScope

/**
 * The app's one activity: screens are fragments put into R.id.containerView by the navigator;
 * the overlays and dialogs of activity_main lie over mainActivityContent.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    lateinit var navigator: FragmentNavigator

    /**
     * The navigation stream shared with the view models.
     */
    @Inject
    lateinit var eventBus: ViewModelScope

    /**
     * Run once when the disable-widget dialog is closed by back.
     */
    @JvmField
    var pendingAction: (() -> Unit)? = null

    @JvmField
    var isNavigating = false

    @JvmField
    var isTransitionRunning = false

    /**
     * Startup state: the consent answer, the SDK health check's outcome and the launch intent
     * kept until that check is done.
     */
    var consentState: ConsentManager.ConsentState? = null
    var isUiReady = false
    var isAdFlow = false
    var launchHandled = false
    var updateRequired = false
    var dialogShown = false
    var pendingIntent: Intent? = null
    private var startupStarted = false

    /**
     * Post-actions whose screen was not resumed when they came, by the screen's owner id.
     */
    private val pendingPostActions = LinkedHashMap<String, Pair<String, String>>()

    private val navigationObserver = Observer<NavigationCommand> { command ->
        if (command != null && !command.handled) {
            command.handled = true
            navigator.navigate(command)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as App).component.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navigator = FragmentNavigator(this, R.id.containerView)
        eventBus.navigationEvents.observe(this, navigationObserver)

        if (savedInstanceState == null) {
            // The first screen gets the launch intent's extras; the intent itself waits for the
            // health check (launchIntent).
            navigator.navigate(ReplaceCommand(SplashDestination(extrasOf(intent))))
        }

        val backHandler = BackPressHandler(this)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backHandler.invoke(null)
            }
        })
    }

    /**
     * The dialog toggle: with show, fades mainActivityContent's view out and the dialog in after
     * delayMs; without, the reverse. Each fade takes fadeMs.
     */
    fun showDialog(fadeDuration: Long, contentId: Int, dialogId: Int, delayMs: Long, show: Boolean) {
        val content = findViewById<View>(contentId)
        val dialog = findViewById<View>(dialogId) ?: return
        isTransitionRunning = true
        val incoming = if (show) dialog else content
        val outgoing = if (show) content else dialog
        outgoing?.animate()?.cancel()
        incoming?.animate()?.cancel()
        if (incoming != null) {
            if (incoming.visibility != View.VISIBLE) {
                incoming.alpha = 0f
                incoming.visibility = View.VISIBLE
            }
        }
        if (outgoing != null) {
            outgoing.animate()
                .alpha(0f)
                .setStartDelay(if (show) 0L else delayMs)
                .setDuration(fadeDuration)
                .withEndAction {
                    outgoing.visibility = if (outgoing === content) View.INVISIBLE else View.GONE
                }
                .start()
        }
        incoming?.animate()
            ?.alpha(1f)
            ?.setStartDelay(if (show) delayMs else 0L)
            ?.setDuration(fadeDuration)
            ?.withEndAction { isTransitionRunning = false }
            ?.start()
            ?: run { isTransitionRunning = false }
    }

    /**
     * True while one of the activity's dialogs (other than the popup and the widget dialog,
     * which back closes itself) is shown.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (launchHandled && !updateRequired) {
            launchIntent(intent)
        } else {
            pendingIntent = intent
        }
    }

    fun fragmentManager(): FragmentManager = supportFragmentManager

    /**
     * Consent answered: the startup goes on with the SDK health check, once.
     */
    fun continueStartup(fromResume: Boolean) {
        if (startupStarted) return
        startupStarted = true
        lifecycleScope.launch { HealthCheckCoroutine(this@MainActivity).run() }
    }

    /**
     * Hands an intent's extras to the splash, which routes on them (notification, shortcut or
     * its launch type); a splash already on top takes them in place.
     */
    fun launchIntent(intent: Intent) {
        val extras = extrasOf(intent)
        val top = supportFragmentManager.findFragmentById(R.id.containerView)
        if (top is SplashFragment) {
            top.setExtraParams(extras)
        } else if (extras.isNotEmpty()) {
            navigator.navigate(ReplaceCommand(SplashDestination(extras)))
        }
    }

    /**
     * The last startup phase: the screens may now route.
     */
    fun schedulePhase3() {
        isUiReady = true
    }

    /**
     * The launch extras the screens read, by their keys.
     */
    private fun extrasOf(intent: Intent?): Map<String, Any?> {
        val bundle = intent?.extras ?: return emptyMap()
        val params = LinkedHashMap<String, Any?>()
        for (key in LAUNCH_EXTRAS) {
            if (bundle.containsKey(key)) {
                @Suppress("DEPRECATION")
                params[key] = bundle.get(key)
            }
        }
        return params
    }

    fun hasOpenDialog(): Boolean {
        val root = binding.root
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child === binding.mainActivityContent || child === binding.overlay ||
                child === binding.popupDialog.root || child === binding.disableWidgetDialog.root ||
                child === binding.blockingOverlay.root
            ) continue
            if (child.visibility == View.VISIBLE) return true
        }
        return false
    }

    /**
     * Marks the bottom bar's tab: 0 the start (home) tab, 1 the end (settings) tab.
     */
    fun selectTab(index: Int) {
        binding.startButton.isSelected = index == 0
        binding.endButton.isSelected = index == 1
    }

    /**
     * Delivers a post-action to its screen: at once when the screen is resumed, otherwise kept
     * until ResumeTask asks for it.
     */
    fun dispatchPostAction(token: String, className: String, stage: String, fragment: BaseFragment, ownerId: String) {
        if (!fragment.isResumed) {
            pendingPostActions[ownerId] = token to stage
            Analytics.getInstance().logEvent(
                "post_action_outcome",
                mapOf("flow" to token, "continuation" to stage, "outcome" to "deferred", "screen" to className)
            )
            return
        }
        deliverPostAction(token, stage, fragment, "dispatched")
    }

    fun resumePendingAction(fragment: BaseFragment) {
        val (token, stage) = pendingPostActions.remove(fragment.postActionOwnerId) ?: return
        deliverPostAction(token, stage, fragment, "resumed")
    }

    // duplicates: a screen left during its scan, the storage access its permission hint asks for
    fun finishFeature(reason: ExitReason, fragment: BaseFragment) {
        if (reason == ExitReason.ON_BACK_PRESSED) eventBus.navigationEvents.value = BackCommand()
    }

    fun runWithStorageAccess(action: () -> Unit) {
        if (android.os.Environment.isExternalStorageManager()) action() else startActivity(
            Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, android.net.Uri.parse("package:$packageName"))
        )
    }

    companion object {
        /** A screen shows its result: the bottom bar comes back. */
        @JvmStatic
        fun onResultShown(activity: MainActivity) {
            activity.binding.bottomBar.visibility = View.VISIBLE
        }

        @JvmField
        val LAUNCH_EXTRAS = listOf(
            "CLICKED_TRIGGER_NOTIFICATION", "FROM_FCM_NOTIFICATION", "uuid", "url", "action",
            "CLICKED_WIDGET_NOTIFICATION", "CLICKED_WIDGET_DISABLE_NOTIFICATION", "TARGET_FRAGMENT",
            "START_FROM_SHORTCUT"
        )
    }

    private fun deliverPostAction(token: String, stage: String, fragment: BaseFragment, continuation: String) {
        val decision = fragment.postActionPolicy(stage, continuation)
        if (decision == PostActionDecision.RETRY_WHEN_RESUMED && !fragment.isResumed) {
            pendingPostActions[fragment.postActionOwnerId] = token to stage
        }
        Analytics.getInstance().logEvent(
            "post_action_outcome",
            mapOf("flow" to token, "continuation" to stage, "outcome" to decision.name.lowercase())
        )
    }
}
