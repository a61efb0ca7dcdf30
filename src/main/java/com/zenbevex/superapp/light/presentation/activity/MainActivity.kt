package com.zenbevex.superapp.light.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import android.util.Log
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zenbevex.superapp.light.utils.managers.payments.SubscriptionManager
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import javax.inject.Inject
import unnamed.ActivityMainBinding
import unnamed.Analytics
import unnamed.BackPressHandler
import unnamed.BackCommand
import unnamed.BaseFragment
import unnamed.AdMobAdProvider
import unnamed.AdProvider
import unnamed.AdType2
import unnamed.ConfigUtils
import unnamed.ConsentInfoUpdateListener
import unnamed.ExitReason
import unnamed.ForwardCommand
import unnamed.TrashOnboardingAction
import unnamed.FragmentArgsFactory
import unnamed.PermissionManager
import unnamed.AppPermission
import unnamed.ConsentManager
import unnamed.ConsentStateHandler
import unnamed.ConsentUpdateHandler
import unnamed.MediationConfigContinuation
import unnamed.MediationWaterfall
import unnamed.PermissionDialogConfig
import unnamed.PostActionStateMachine
import unnamed.PurchaseRestoreTask
import unnamed.YandexAdapter
import unnamed.initMediationConfig
import unnamed.showRateDialogIfAvailable
import unnamed.HealthCheckCoroutine
import unnamed.FragmentNavigator
import unnamed.NavigationCommand
import unnamed.PostActionDecision
import unnamed.ReplaceCommand
import unnamed.SplashDestination
import unnamed.SplashFragment
import unnamed.ViewModelScope
import unnamed.DebouncedClickListener
import unnamed.DeletePermanentlyAction
import unnamed.DeferredActionInvoker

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
    @JvmField var consentState: ConsentManager.ConsentState? = null
    var isUiReady = false
    var isAdFlow = false
    var launchHandled = false
    var updateRequired = false
    var dialogShown = false
    var pendingIntent: Intent? = null
    private var startupStarted = false

    /**
     * Ads and billing: the ads start once consent is answered (initializingAds until the networks
     * are handed to MediationWaterfall, adsInitDeferred while an ad is on screen), then the
     * waterfall is ready; the post-ad state machine and the ad-preparing flag belong to the ad
     * flow; subscriptionHelper is the billing connection.
     */
    @JvmField val subscriptionHelper = SubscriptionManager()
    @JvmField val postActionStateMachine = PostActionStateMachine()
    @JvmField var initializingAds = false
    @JvmField var adsInitDeferred = false
    @JvmField var mediationWaterfallReady = false
    @JvmField var adPreparingInProgress = false
    val mediationMutex = Mutex()
    @JvmField var permissionDialog: PermissionDialogConfig? = null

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

        // The system's notification dialog (API 33+); once it was shown, later requests go by its
        // rationale or to the settings page.
        PermissionManager.permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            getSharedPreferences("INTERNAL_PREFERENCES", MODE_PRIVATE).edit()
                .putBoolean("IS_NOTIFICATION_DIALOG_WAS_ALREADY_LAUNCHED_KEY", true).apply()
        }
        subscriptionHelper.connect(this)
        requestConsent()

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
        initializeAds()
    }

    /** Asks UMP whether ad consent is needed; ConsentStateHandler gets the answer. */
    fun requestConsent() {
        val manager = ConsentManager(this)
        val handler = ConsentStateHandler(this, 0)
        UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(
            this, ConsentRequestParameters.Builder().build(),
            ConsentInfoUpdateListener(manager, handler), ConsentUpdateHandler(manager, handler)
        )
    }

    /** The chain for this carrier, its networks started and handed to the waterfall, then the remote override. */
    fun initializeAds() {
        if (initializingAds || mediationWaterfallReady) return
        initializingAds = true
        lifecycleScope.launch {
            MediationWaterfall.instance.applyRegionalConfig(this@MainActivity)
            setUpMediation()
            initMediationConfig()
        }
    }

    fun reinitializeMediation() {
        mediationWaterfallReady = false
        initializingAds = true
        lifecycleScope.launch { setUpMediation() }
    }

    private suspend fun setUpMediation() {
        val waterfall = MediationWaterfall.instance
        val adapters = ArrayList<AdProvider>()
        // tradplus has no adapter in this app.
        waterfall.adapterChain.split("|").forEachIndexed { index, name ->
            val adapter: AdProvider = when (name) {
                "admob" -> AdMobAdProvider()
                "yandex" -> YandexAdapter(index)
                else -> return@forEachIndexed
            }
            try {
                adapter.initialize(this, false)
                adapters.add(adapter)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("AnalyticsInfo", "${adapter.name} left out of MediationWaterfall: ${e.message}")
            }
        }
        MediationWaterfallSetup2(true, waterfall, this, adapters)
        AdsInitCompletion2(this)
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = MediationConfigContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The remote chain ("adapters_chain" of the ads config the splash fetched) replaces the
     * regional one; a changed chain restarts the networks.
     */
    suspend fun fetchMediationConfig(mode: String, changedMessage: String, unchangedMessage: String, failureMessage: String, timeoutMs: Long) {
        val waterfall = MediationWaterfall.instance
        val before = waterfall.adapterChain
        val config = withTimeoutOrNull(timeoutMs) { ConfigUtils.parseJsonAppConfig(ConfigUtils.adsConfig, "ads_config", false) }
        if (config == null) {
            Log.d("AnalyticsInfo", failureMessage)
            Analytics.getInstance().logEvent("ad_config_not_fetched", mapOf("mode" to mode))
            return
        }
        waterfall.applyRemoteConfig(config.optString("adapters_chain"))
        if (waterfall.adapterChain != before) {
            Log.d("AnalyticsInfo", changedMessage)
            reinitializeMediation()
        } else {
            Log.d("AnalyticsInfo", unchangedMessage)
        }
    }

    fun onAdsInitFinished() {
        Analytics.getInstance().logEvent("ad_init_finished", mapOf("deferred" to adsInitDeferred))
    }

    /** The waterfall is set up: the interstitial the screens show is loaded ahead. */
    fun onMediationWaterfallReady() {
        MediationWaterfall.instance.loadAd(AdType2.INTER, this)
    }

    /** The ad-preparing lock is over. */
    fun dismissLockDialog(onDismissed: (() -> Unit)?) {
        adPreparingInProgress = false
        onDismissed?.invoke()
    }

    /** Owned subscriptions are looked up again; PurchaseRestoreTask tells the user what was found. */
    fun restorePurchases() {
        subscriptionHelper.queryPurchases { runOnUiThread(PurchaseRestoreTask(this, ArrayList(it), subscriptionHelper)) }
    }

    suspend fun loadRateData() = showRateDialogIfAvailable(this)

    /** The realtime permission dialog was closed: it no longer stands. */
    fun onPermissionDialogClosed() {
        permissionDialog = null
    }

    /**
     * Asks for the first of permissions not granted yet through its system screen; back in the app
     * (onResume) the next one is asked for, and onGranted runs once all are granted. The last
     * argument (true from Home's notification button, false from FunctionStarter) changes nothing
     * the callers show.
     */
    private var permissionStep: (() -> Unit)? = null

    fun requestAppPermissions(permissions: List<AppPermission>, onGranted: () -> Unit, fromHome: Boolean) {
        val missing = permissions.filter { !PermissionManager.PermissionChecks.checkPermissions(listOf(it)) }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        val first = missing.first()
        permissionStep = {
            if (PermissionManager.PermissionChecks.checkPermissions(listOf(first))) requestAppPermissions(permissions, onGranted, fromHome)
        }
        when (first) {
            AppPermission.STORAGE -> PermissionManager.PermissionChecks.requestAllFilesAccess(this)
            AppPermission.ANDROID_DATA -> PermissionManager.PermissionChecks.requestDocumentAccess(this)
            AppPermission.CONTACTS -> PermissionManager.PermissionChecks.requestContactsPermission(this)
            AppPermission.NOTIFICATION -> PermissionManager.PermissionChecks.requestNotificationPermission(this)
            AppPermission.USAGE_STATS -> PermissionManager.PermissionChecks.requestUsageAccess(this)
        }
        // Watches (at most 60 s) for the grant: brings the app back from the system screen, and
        // for notifications starts the widget.
        val event = when (first) {
            AppPermission.STORAGE -> "afa"
            AppPermission.ANDROID_DATA -> "adf"
            AppPermission.CONTACTS -> "con"
            AppPermission.NOTIFICATION -> "ntf"
            AppPermission.USAGE_STATS -> "ust"
        }
        lifecycleScope.launch(Dispatchers.Default) {
            PermissionWatchLoop2(Ref.BooleanRef(), event, Ref.BooleanRef(), this@MainActivity, System.currentTimeMillis())
        }
    }

    override fun onResume() {
        super.onResume()
        // A permission request's next step, once the user is back from the system screen.
        permissionStep?.let {
            permissionStep = null
            it()
        }
    }

    /** State 1: a tab screen, shown with the bottom bar. */
    fun updateScreenState(state: Int) {
        binding.bottomBar.visibility = if (state == 1) View.VISIBLE else View.GONE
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

    companion object {
        /** An ad is on screen or being prepared. */
        @JvmStatic
        fun isAdFlowActive(activity: MainActivity): Boolean =
            MediationWaterfall.instance.isShowing.value || MediationWaterfall.instance.isPreparedToShow.value || activity.adPreparingInProgress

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

        /**
         * The first scan's timed run has started (first run only).
         */
        /**
         * Home's cleaning percent has been animated up to 100.
         */
        @JvmStatic
        fun onProgressFinished(activity: MainActivity) {
            Analytics.getInstance().logEvent("cleaning_progress_finished")
        }

        @JvmStatic
        fun onScanStarted(activity: MainActivity) {
            Analytics.getInstance().logEvent("first_scan_started")
            activity.isNavigating = false
        }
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

    // --- called by the cleaning screens (Junk, System, Big files, Trash) ---

    /** Runs block at once when the app may write the storage; otherwise asks for all-files access. */
    fun runWithStorageAccess(block: () -> Unit) {
        if (PermissionManager.PermissionChecks.hasStorageAccess(this)) {
            block()
        } else {
            PermissionManager.PermissionChecks.requestAllFilesAccess(this)
        }
    }

    /** A cleaning screen shows its result: the blocking overlay of the run is taken away. */
    fun onResultShown() {
        binding.blockingOverlay.root.visibility = View.GONE
    }

    /** Opens the junk cleaner (the trash screen's "start cleaning"). */
    fun openCleaner() {
        navigator.navigate(ForwardCommand(FragmentArgsFactory(emptyMap<String, Any>())))
    }

    /** The trash set-up dialog (move to trash or delete at once); [onChosen] runs once the choice is saved. */
    fun openTrashSettings(onChosen: () -> Unit = {}) {
        binding.trashBinOnboardingDialog.addToTrashBtn.setOnClickListener(DebouncedClickListener { TrashOnboardingAction(this, onChosen).invoke() })
        binding.trashBinOnboardingDialog.deletePermanentlyBtn.setOnClickListener(DebouncedClickListener { DeletePermanentlyAction(this, onChosen).invoke() })
        showDialog(150L, R.id.mainActivityContent, R.id.trashBinOnboardingDialog, 50L, true)
    }

    /**
     * The trash's delete request: [count] files; cancel or confirm closes the dialog, then runs
     * its action (DeferredActionInvoker).
     */
    fun showDeleteDialog(onCancel: () -> Any?, onConfirm: () -> Any?, count: Int) {
        binding.deleteRequestDialog.description.text = "$count ${getString(R.string.items)}"
        binding.deleteRequestDialog.closeBtn.setOnClickListener(DebouncedClickListener { DeferredActionInvoker(1, this, onCancel).invoke() })
        binding.deleteRequestDialog.contBtn.setOnClickListener(DebouncedClickListener { DeferredActionInvoker(1, this, onConfirm).invoke() })
        showDialog(150L, R.id.mainActivityContent, R.id.deleteRequestDialog, 50L, true)
    }

    /** The premium screen has no destination in this build; the tap is recorded. */
    fun openPremium() {
        Analytics.getInstance().logEvent("premium_open")
    }

    // First run and Home
    /**
     * The scope Home loads the rate dialog in.
     */
    @JvmField
    var job: CoroutineScope? = null

    /**
     * A screen is left (back, stop, continue or timeout): the navigator goes back one screen; a
     * screen only sent to the background (ON_BACK_STACKED, from its onPause) stays.
     */
    fun onFragmentExit(reason: ExitReason, fragment: BaseFragment) {
        Analytics.getInstance().logEvent(
            "fragment_exit",
            mapOf("reason" to reason.name.lowercase(), "screen" to fragment.javaClass.simpleName)
        )
        if (reason != ExitReason.ON_BACK_STACKED) {
            navigator.navigate(BackCommand())
        }
    }

    /**
     * The dialog shown on back during the onboarding: exit the app, or stay on the welcome screen.
     */
    fun showNotFinishedOnboardDialog(onExit: () -> Unit, onBackToWelcome: () -> Unit) {
        showDialog(150L, R.id.mainActivityContent, R.id.notFinishedOnboardDialog, 50L, true)
        binding.notFinishedOnboardDialog.btnExit.setOnClickListener(DebouncedClickListener {
            showDialog(150L, R.id.mainActivityContent, R.id.notFinishedOnboardDialog, 50L, false)
            onExit()
        })
        binding.notFinishedOnboardDialog.btnContinue.setOnClickListener(DebouncedClickListener {
            showDialog(150L, R.id.mainActivityContent, R.id.notFinishedOnboardDialog, 50L, false)
            onBackToWelcome()
        })
    }

    /**
     * Home hides the ad banner when it goes; no banner is ever loaded (premium constant in
     * MediationWaterfall), so there is nothing on screen to hide.
     */
    fun hideBanner() {
    }
}
