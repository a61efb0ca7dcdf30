/*
 * Runs the app's home screen: it inflates the layout and wires the premium, quick start and
 * settings buttons, then on view creation runs three setup steps in one coroutine (mark Home
 * shown, rebuild the feature buttons, start informer auto scroll). Each resume may show a rating
 * dialog and a trash reminder dialog through the host MainActivity, with their limits kept in the
 * INTERNAL_PREFERENCES shared preferences, and then rebuilds the feature buttons in resumeJob.
 * isScreenActive is true from onResume until onPause and gates auto scroll. Navigation goes
 * through viewModel.navigationEvents, FunctionStarter or the activity's own buttons.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.widget.TextView
import com.zenbevex.superapp.light.presentation.activity.MainActivity

class HomeFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that may run after the view is gone,
     * such as setupSecondStep, reaches it with ?. and skips its work when it is null.
     */
    @JvmField
    var binding: FragmentHomeBinding? = null
    /**
     * Filled by the component injection in onAttachReady; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created in onFragmentCreated; onResume reads it, so that creation has to happen before the
     * first resume.
     */
    lateinit var viewModel: FlagState

    lateinit var inflater: LayoutInflater
    /**
     * Scope of the three setup steps launched in onViewCreated, kept so onDestroyView can cancel
     * them.
     */
    var initJob: CoroutineScope? = null
    @JvmField
    val timeoutMillis = 7000L
    @JvmField
    var refreshTimer: CountDownTimer2? = null

    /**
     * Scope of the per-resume button rebuild; it is cancelled in onPause, in onDestroyView and
     * before each new launch, so this field holds at most one live rebuild.
     */
    var resumeJob: CoroutineScope? = null
    /**
     * True between onResume and onPause or onDestroyView; setupThirdStep reads it through
     * isAutoScrollActive.
     */
    var isScreenActive = false

    /**
     * The informers strip scrolls only while Home is shown.
     */
    val isAutoScrollActive: Boolean
        get() = isScreenActive

    override fun setExtraParams(data: Map<String, Any?>) {
        super.setExtraParams(data)

        for ((key, value) in data) {
            if ("CLICKED_TRIGGER_NOTIFICATION" == key && value != null) {
                // A non-null value under this key must be a String, or the cast throws
                // ClassCastException.
                val trigger = value as String
            }
        }
    }

    override fun onFlowStarted() {
        // The event needs a context, so it is sent only while the fragment is attached to an
        // activity.
        if (activity != null && isAdded) {
            EventTracker.track(getSafeContext(), "t_pnc_main_v2")
        }
    }

    override fun onFragmentCreated() {
        // Uses the injected factory, so onAttachReady must already have run; the provider hands
        // back the same FlagState for this fragment's store on later calls.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            .get(FlagState::class.java)
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * Always consumes back. If the exit dialog is hidden it is shown, with Exit finishing the
     * activity and Start scan closing the dialog and opening the quick scan; if the dialog is
     * already visible, or there is no MainActivity, back does nothing more.
     */
    override fun onBackPressed(): Boolean {
        val mainActivity = getMainActivity()
        if (mainActivity != null) {
            val onStartScan: () -> Unit = { openQuickStart() }
            if (mainActivity.binding.exitWithoutScanDialog.root.visibility != View.VISIBLE) {
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.exitWithoutScanDialog, 50L, true)
                // The listeners are set again on each showing; setOnClickListener replaces the
                // earlier ones, so handlers don't stack up.
                mainActivity.binding.exitWithoutScanDialog.btnExit.setOnClickListener(DebouncedClickListener {
                    mainActivity.finish()
                })
                mainActivity.binding.exitWithoutScanDialog.btnStartScan.setOnClickListener(
                    DebouncedClickListener {
                        // The same call with false as the last argument closes the dialog before
                        // the quick scan starts.
                        mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.exitWithoutScanDialog, 50L, false)
                        onStartScan()
                    }
                )
                return true
            }
        }

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        this.binding = binding
        Analytics.getInstance().logEvent("start_main_screen")
        runIfAttached { observeViewModel() }

        binding.btnPremiumHead.setOnClickListener(DebouncedClickListener {
            toggleMenu()
        })

        this.inflater = inflater


        Log.d("CheckingStart", "isFirst " + !AppPrefKey.shouldShowForCategory(getSafeContext(), FeatureType.JUNK))

        runIfAttached { showSetupHint() }

        binding.quickStartBtn.setOnClickListener(DebouncedClickListener {
            openQuickStart()
        })

        binding.btnSettingsHead.setOnClickListener(DebouncedClickListener {
            openSettings()
        })

        return binding.root
    }

    /**
     * Hides the activity banner and cancels both coroutine scopes so their work stops before the
     * view goes; binding is cleared last, after super.
     */
    override fun onDestroyView() {
        val activity = getMainActivity()
        activity?.hideBanner()
        initJob?.cancel()
        isScreenActive = false
        resumeJob?.cancel()
        super.onDestroyView()
        binding = null
    }

    /**
     * Stops auto scroll and the resume rebuild while Home is not in front; onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        isScreenActive = false
        resumeJob?.cancel()
        refreshTimer?.cancel()

    }

    override fun onResume() {
        super.onResume()

        // One-shot flag: it is cleared before tracking, so t_pnc_main_v2 is sent once each time
        // the flag is set, not on every resume.
        if (viewModel.enabled) {
            viewModel.enabled = false
            runIfAttached { onFlowStarted() }
        }
        getMainActivity()?.selectTab(0)
        setLoadingVisible(true)

        // Rating dialog: at most three attempts, at least a day apart
        val mainActivity = getMainActivity()
        if (mainActivity != null) {
            val context = mainActivity.applicationContext
            // All of these must hold: the show flag (true when absent), at least one day since
            // first activation, a non-zero cleanings count and a non-zero cleaning percent.
            if (context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getBoolean(AppPrefKey.RATING_DIALOG_SHOW_AVAILABLE_KEY.key, true)
            ) {
                val timeSinceFirstLaunchMillis =
                    System.currentTimeMillis() - AppPrefKey.getFirstActivationTime(context)
                // 86,400,000 ms fits in an Int; it is widened to Long in the comparison.
                val oneDayInMillis = 24 * 60 * 60 * 1000
                if (timeSinceFirstLaunchMillis >= oneDayInMillis) {
                    if (context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                            .getInt("EVERY_CLEANINGS_COUNT", 0) != 0 &&
                        AppPrefKey.getCleaningProgressPercent(context) != 0
                    ) {
                        val sharedPreferences =
                            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        val key = AppPrefKey.RATING_DIALOG_SHOW_ATTEMPTS_KEY
                        // The counter reads 1 when absent and each showing stores one more, so
                        // showings happen at stored values 1, 2 and 3; after the third the stored
                        // 4 fails this check from then on.
                        var attempts = sharedPreferences.getInt(key.key, 1)
                        if (attempts <= 3) {
                            val lastShowTime = context.getSharedPreferences(
                                "INTERNAL_PREFERENCES",
                                Context.MODE_PRIVATE
                            )
                                .getLong(AppPrefKey.RATING_DIALOG_SHOW_LAST_TIME_KEY.key, 0)
                            // lastShowTime is 0 when absent, so the first check passes; later
                            // showings need 24 hours since the last one.
                            if (System.currentTimeMillis() - lastShowTime >= 24 * 60 * 60 * 1000) {
                                context.getSharedPreferences(
                                    "INTERNAL_PREFERENCES",
                                    Context.MODE_PRIVATE
                                )
                                    .edit().putInt(key.key, attempts + 1).apply()
                                context.getSharedPreferences(
                                    "INTERNAL_PREFERENCES",
                                    Context.MODE_PRIVATE
                                )
                                    .edit()
                                    .putLong(
                                        AppPrefKey.RATING_DIALOG_SHOW_LAST_TIME_KEY.key,
                                        System.currentTimeMillis()
                                    )
                                    .apply()
                                // Read back after apply(), which updates the in-memory preferences
                                // at once, so attempts holds the new value: the first showing logs
                                // attempt 2.
                                attempts =
                                    mainActivity.applicationContext.getSharedPreferences(
                                        "INTERNAL_PREFERENCES",
                                        Context.MODE_PRIVATE
                                    )
                                        .getInt(
                                            AppPrefKey.RATING_DIALOG_SHOW_ATTEMPTS_KEY.key,
                                            1
                                        )
                                // Whole days since first activation plus one, e.g. 36 hours gives
                                // 1 + 1 = 2; it goes into the analytics events and the button
                                // actions.
                                val daysSinceFirstLaunch =
                                    ((System.currentTimeMillis() - AppPrefKey.getFirstActivationTime(mainActivity.applicationContext)) / 86400000L).toInt() + 1
                                val sharedPreferencesInternal = Analytics.getInstance()
                                sharedPreferencesInternal.logEvent(
                                    "rate_open",
                                    mapOf(
                                        "attempt" to "" + attempts,
                                        "day" to "" + daysSinceFirstLaunch
                                    )
                                )
                                // The scope is stored on the activity as its job, so it is not
                                // among this fragment's own scopes that onPause and onDestroyView
                                // cancel.
                                CoroutineScope(Dispatchers.Main)
                                    .also { mainActivity.job = it }
                                    .launch {
                                        showRateDialogIfAvailable(mainActivity)
                                    }
                                // Copied to a val so the click lambdas capture a fixed value
                                // instead of the var.
                                val attempt = attempts
                                mainActivity.binding.rateDialog.btnRate.setOnClickListener(
                                    DebouncedClickListener {
                                        ReviewRequestAction(mainActivity, attempt, daysSinceFirstLaunch).invoke()
                                    })
                                mainActivity.binding.rateDialog.btnClose.setOnClickListener(
                                    DebouncedClickListener {
                                        Analytics.getInstance().logEvent(
                                            "rate_btn_close",
                                            mapOf("attempt" to "" + attempt, "day" to "" + daysSinceFirstLaunch)
                                        )
                                        // Close only logs and hides the dialog; it leaves the
                                        // attempt counter and the show flag as they are.
                                        mainActivity.showDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false)
                                    })
                                mainActivity.binding.rateDialog.btnFeedback.setOnClickListener(
                                    DebouncedClickListener {
                                        RateDialogSendAction(mainActivity, attempt, daysSinceFirstLaunch).invoke()
                                    })

                            }
                        }

                    }

                }
            }
        }


        // Trash reminder: shown when the trash is not empty; without the extra key at most once a day
        val currentActivity = getMainActivity()
        if (currentActivity != null) {
            val dialogKey = "TRASH_MANAGER_REMIND_DIALOG_KEY"
            // With this key in extraParams the daily and count limits are skipped, and the dialog
            // shows whenever the trash holds any item.
            val containsExtra = extraParams.containsKey(dialogKey)

            val context = currentActivity.applicationContext
            // Counts trash items by raising count once for each item visited.
            val ge = FailureCounter()
            TrashDeleter.forEachTrashItem(context) { ge.count++ }
            val trashItemsCount = ge.count
            var canBeShown = trashItemsCount > 0

            if (canBeShown && !containsExtra) {
                val now = System.currentTimeMillis()
                val lastShow = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TRASH_MANAGER_REMIND_DIALOG_LAST_SHOW_KEY", 0)
                val gen = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("TRASH_MANAGER_REMIND_DIALOG_COUNT_KEY", 0)
                // The stored count starts at 0 and rises by one per showing, so counts 0 to 3
                // still pass and the fifth showing is blocked; lastShow reads 0 when absent, so
                // the first check passes, and within 86,400,000 ms of the last showing nothing is
                // shown.
                if (gen > 3 || now - lastShow < 86400000L) {
                    canBeShown = false
                }
            }

            if (canBeShown) {
                val context1 = currentActivity.applicationContext
                val now = System.currentTimeMillis()
                // Time and count are stored even when the extra key bypassed the limits, so those
                // showings count toward later checks.
                context1.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TRASH_MANAGER_REMIND_DIALOG_LAST_SHOW_KEY", now).apply()
                val shownCount = context1.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("TRASH_MANAGER_REMIND_DIALOG_COUNT_KEY", 0)
                context1.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putInt("TRASH_MANAGER_REMIND_DIALOG_COUNT_KEY", shownCount + 1).apply()
                Analytics.getInstance().logEvent("check_trash_dialog_open")
                currentActivity.showDialog(150L, R.id.mainActivityContent, R.id.trashBinCheckTrashDialog, 50L, true)
                currentActivity.binding.trashBinCheckTrashDialog.btnClose.setOnClickListener(
                    DebouncedClickListener {
                        Analytics.getInstance().logEvent("check_trash_dialog_btn_close")
                        currentActivity.showDialog(150L, R.id.mainActivityContent, R.id.trashBinCheckTrashDialog, 50L, false)
                    }
                )
                currentActivity.binding.trashBinCheckTrashDialog.btnCheckTrash.setOnClickListener(
                    DebouncedClickListener {
                        Analytics.getInstance().logEvent("check_trash_dialog_btn_check")
                        currentActivity.showDialog(150L, R.id.mainActivityContent, R.id.trashBinCheckTrashDialog, 50L, false)
                        // The dialog is closed before the trash feature is opened through
                        // FunctionStarter.
                        openTrash()
                    }
                )
            }
        }

        resumeJob?.cancel()
        isScreenActive = true
        CoroutineScope(Dispatchers.Main)
            .also { resumeJob = it }
            .launch {
                // The inner launch is a child of resumeJob's scope, so cancelling that scope also
                // stops the rebuild.
                launch { resumeWork(this@HomeFragment) }
            }

        runIfAttached { updateCleanStatus() }

        refreshTimer?.start()
    }

    override fun onStop() {
        super.onStop()
        refreshTimer?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSystemBarColors(true)
        // Without a context nothing is launched; the three steps run one after another in a single
        // coroutine, each starting only when the previous one returns.
        context?.let {
            CoroutineScope(Dispatchers.Main)
                .also { scope -> initJob = scope }
                .launch {
                    setupFirstStep(this@HomeFragment, it)
                    setupSecondStep(this@HomeFragment, it)
                    setupThirdStep(this@HomeFragment, it)
                }
        }
    }

    // The feature buttons (FuncButtonsSetupCoroutine) start their features through FunctionStarter,
    // each with its button tag.
    fun openJunk() = FunctionStarter(FeatureType.JUNK, getMainActivity(), "junk").startFunction()
    fun openSystem() = FunctionStarter(FeatureType.SYSTEM, getMainActivity(), "system").startFunction()
    fun openDuplicatePhotos() = FunctionStarter(FeatureType.DUPLICATE_PHOTOS, getMainActivity(), "dphotos").startFunction()
    fun openDuplicateVideos() = FunctionStarter(FeatureType.DUPLICATE_VIDEOS, getMainActivity(), "dvideos").startFunction()
    fun openScreenshots() = FunctionStarter(FeatureType.SCREENSHOTS, getMainActivity(), "screenshots").startFunction()
    fun openBigFiles() = FunctionStarter(FeatureType.BIG_FILES, getMainActivity(), "bigfiles").startFunction()
    fun openAppsManager() = FunctionStarter(FeatureType.APPS_MANAGER, getMainActivity(), "appsmanager").startFunction()
    fun openMemoryAnalysis() = FunctionStarter(FeatureType.MEMORY_ANALYSIS, getMainActivity(), "manalysis").startFunction()
    fun openTrash() = FunctionStarter(FeatureType.TRASH, getMainActivity(), "trash").startFunction()
    fun openContacts() = FunctionStarter(FeatureType.CONTACTS, getMainActivity(), "dcontacts").startFunction()
    fun openDangerousApps() = FunctionStarter(FeatureType.DANGEROUS_APPS, getMainActivity(), "dapps").startFunction()
    fun openScheduler() = FunctionStarter(FeatureType.SCHEDULER, getMainActivity(), "scheduler").startFunction()

    /**
     * The paywall, opened from Home's premium button.
     */
    fun openPremium() {
        // The posted command carries a map with source set to main; whoever observes
        // navigationEvents performs the navigation.
        viewModel.navigationEvents.postValue(NavigationCommand(MapResultFactory(mapOf("source" to "main")), true))
    }

    fun toggleMenu() {
        // There is no menu of its own here: the premium head button goes straight to the paywall.
        openPremium()
    }

    /**
     * The quick scan (ActionSupplier2 case 0).
     */
    fun openQuickStart() {
        Analytics.getInstance().logEvent("main_btn_quick_start")
        // Logs the tap, then posts a command with an empty parameter map on the same
        // navigationEvents channel as the paywall.
        viewModel.navigationEvents.postValue(NavigationCommand(DeferredEventForwarder(emptyMap<String, Any>()), true))
    }

    /**
     * The settings tab of the bottom bar.
     */
    fun openSettings() {
        // Opens settings by simulating a tap on the activity's end button; with no MainActivity
        // nothing happens.
        getMainActivity()?.binding?.endButton?.performClick()
    }

    fun bindFuncTitle(view: View, func: FeatureType) {
        // A view without an R.id.title child is left unchanged.
        view.findViewById<TextView>(R.id.title)?.setText(func.titleRes)
    }

    /**
     * Home's view model holds only the notification-informer flag, read in onResume.
     */
    fun observeViewModel() {
    }

    /**
     * The setup hint: shown while some permission of the Setup screen is missing.
     */
    fun showSetupHint() {
        // In this body the permission check result is only logged.
        Log.d("CheckingStart", "setup complete " + PermissionManager.PermissionChecks.hasAllPermissions(getSafeContext()))
    }

    /**
     * The cleaning percent, animated from the last value shown (FragmentActions case 0).
     */
    fun updateCleanStatus() {
        FragmentActions(this, 0).invoke()
    }
}

/**
 * Home's first start step: Home has been shown (ActionDispatcher4 case 1).
 */
suspend fun setupFirstStep(fragment: HomeFragment, context: Context) {
    // Written with apply(), so the in-memory value is set at once and the disk write happens
    // later.
    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        .edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).apply()
}

/**
 * The feature buttons, built again (also on each resume).
 */
suspend fun setupSecondStep(fragment: HomeFragment, context: Context) {
    // Clearing first makes the newly built buttons replace the old set instead of adding to it; a
    // missing binding skips the clear.
    withContext(Dispatchers.Main) { fragment.binding?.funcContainer?.removeAllViews() }
    FuncButtonsSetupCoroutine(fragment, context).run()
}

/**
 * The informers strip scrolls by itself while Home is shown.
 */
suspend fun setupThirdStep(fragment: HomeFragment, context: Context) {
    // The flag is read once when this step runs; if Home is not active at that moment, this call
    // starts no auto scroll.
    if (fragment.isAutoScrollActive) AutoScrollCoroutine(fragment).run()
}
