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

/**
 * Home screen. The binding exists only between onCreateView and onDestroyView; the coroutine
 * scopes are cancelled in onPause and onDestroyView.
 */
class HomeFragment : BaseFragment() {

    var binding: FragmentHomeBinding? = null
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: FlagState

    lateinit var inflater: LayoutInflater
    /**
     * Created in onViewCreated and cancelled in onDestroyView.
     */
    var initJob: CoroutineScope? = null
    val timeoutMillis = 7000L
    var refreshTimer: CountDownTimer2? = null

    /**
     * Replaced on every onResume. isScreenActive is true only between onResume and onPause.
     */
    var resumeJob: CoroutineScope? = null
    var isScreenActive = false

    /**
     * All params are kept. onResume checks them for TRASH_MANAGER_REMIND_DIALOG_KEY, which lifts
     * the trash reminder's daily limit.
     */
    override fun setExtraParams(data: Map<String, Any?>) {
        extraParams = data

        for ((key, value) in data) {
            if ("CLICKED_TRIGGER_NOTIFICATION" == key && value != null) {
                val trigger = value as String
            }
        }
    }

    override fun onFlowStarted() {
        // This can run from a deferred UI callback after the fragment has detached, and tracking
        // needs a live context.
        if (activity != null && isAdded) {
            EventTracker.track(safeContext, "t_pnc_main_v2")
        }
    }

    /**
     * viewModelFactory must already be injected by onAttachReady, or the lateinit read throws.
     */
    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            .get(FlagState::class.java)
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * This always returns true, so default back handling never runs; the app closes only through
     * btnExit.
     */
    override fun onBackPressed(): Boolean {
        val mainActivity = getMainActivity()
        if (mainActivity != null) {
            val onStartScan: () -> Unit = { openQuickStart() }
            // If the dialog is already visible, the press is consumed and nothing changes.
            if (mainActivity.binding.exitWithoutScanDialog.root.visibility != View.VISIBLE) {
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.exitWithoutScanDialog, 50L, true)
                // Listeners are set again on each showing and replace the earlier ones.
                mainActivity.binding.exitWithoutScanDialog.btnExit.setOnClickListener(ClickListenerWrapper {
                    mainActivity.finish()
                })
                mainActivity.binding.exitWithoutScanDialog.btnStartScan.setOnClickListener(
                    ClickListenerWrapper(ExitDialogScanAction(mainActivity, onStartScan))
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

        // The view is not attached here; the returned root is attached by the fragment manager.
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        this.binding = binding
        Analytics.getInstance().logEvent("start_main_screen")
        runOnUi(this) { observeViewModel() }

        binding.btnPremiumHead.setOnClickListener(ClickListenerWrapper {
            toggleMenu()
        })

        this.inflater = inflater


        Log.d("CheckingStart", "isFirst " + !AppPrefKey.shouldShowForCategory(safeContext))

        runOnUi(this) { showSetupHint() }

        binding.quickStartBtn.setOnClickListener(ClickListenerWrapper {
            openQuickStart()
        })

        binding.btnSettingsHead.setOnClickListener(ClickListenerWrapper{
            openSettings()
        })

        return binding.root
    }

    /**
     * The scopes are cancelled before the view goes, so their coroutines stop using it. The
     * binding is dropped last.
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

    override fun onPause() {
        super.onPause()
        isScreenActive = false
        // resumeJob is recreated in onResume, so cancelling it here is balanced by the next
        // resume.
        resumeJob?.cancel()
        refreshTimer?.cancel()

    }

    override fun onResume() {
        super.onResume()

        if (viewModel.enabled) {
            // This is a one-shot flag. Clearing it first means the event is tracked once per
            // setting.
            viewModel.enabled = false
            runOnUi(this) { onFlowStarted() }
        }
        getMainActivity()?.showTabs(0)
        getMainActivity()?.hideTabs(0)

        // Rating dialog: at most three attempts, at least a day apart
        val mainActivity = getMainActivity()
        if (mainActivity != null) {
            val onRateDialogClosed = RateDialogCloseCallback()
            val context = mainActivity.applicationContext
            if (context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getBoolean(AppPrefKey.RATING_DIALOG_SHOW_AVAILABLE_KEY.key, true)
            ) {
                val timeSinceFirstLaunchMillis =
                    System.currentTimeMillis() - AppPrefKey.sessionStartTime
                // 86,400,000 fits in an Int and is widened when compared with the Long.
                val oneDayInMillis = 24 * 60 * 60 * 1000
                if (timeSinceFirstLaunchMillis >= oneDayInMillis) {
                    if (context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                            .getInt("EVERY_CLEANINGS_COUNT", 0) != 0 &&
                        AppPrefKey.getCleaningProgressPercent(context) != 0
                    ) {
                        val sharedPreferences =
                            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        val key = AppPrefKey.RATING_DIALOG_SHOW_ATTEMPTS_KEY
                        // The default is 1, so the stored values 1, 2 and 3 allow a showing, which
                        // makes three showings in all.
                        var attempts = sharedPreferences.getInt(key.key, 1)
                        if (attempts <= 3) {
                            val lastShowTime = context.getSharedPreferences(
                                "INTERNAL_PREFERENCES",
                                Context.MODE_PRIVATE
                            )
                                .getLong(AppPrefKey.RATING_DIALOG_SHOW_LAST_TIME_KEY.key, 0)
                            // lastShowTime defaults to 0, so the first check always passes.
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
                                // apply() updates the in-memory values at once, so this read
                                // returns attempts + 1. The first showing reports 2.
                                attempts =
                                    mainActivity.applicationContext.getSharedPreferences(
                                        "INTERNAL_PREFERENCES",
                                        Context.MODE_PRIVATE
                                    )
                                        .getInt(
                                            AppPrefKey.RATING_DIALOG_SHOW_ATTEMPTS_KEY.key,
                                            1
                                        )
                                // Whole days are counted, starting at 1. For example, 30 hours
                                // after activation gives 30 / 24 = 1, plus 1, so day 2.
                                val daysSinceFirstLaunch =
                                    ((System.currentTimeMillis() - AppPrefKey.getFirstActivationTime(mainActivity.applicationContext)) / 86400000L).toInt() + 1
                                val sharedPreferencesInternal = Analytics.getInstance()
                                sharedPreferencesInternal.send(
                                    "rate_open",
                                    mapOf(
                                        "attempt" to "" + attempts,
                                        "day" to "" + daysSinceFirstLaunch
                                    )
                                )
                                // This scope is held by the activity, not in resumeJob, so onPause
                                // does not cancel it.
                                CoroutineScope(Dispatchers.Main)
                                    .also { mainActivity.job = it }
                                    .launch {
                                        showRateDialogIfAvailable(mainActivity)
                                    }
                                // All dialog actions get the same attempt and day values as the
                                // rate_open event.
                                mainActivity.binding.rateDialog.root.setOnClickListener(
                                    ClickListenerWrapper(
                                        RateDialogSendAction(
                                            attempt = attempts,
                                            day = daysSinceFirstLaunch,
                                            activity = mainActivity,
                                            callback = onRateDialogClosed
                                        )
                                    ))
                                mainActivity.binding.rateDialog.btnRate.setOnClickListener(
                                    ClickListenerWrapper(
                                        ReviewRequestAction(mainActivity, attempts, daysSinceFirstLaunch)
                                    ))
                                mainActivity.binding.rateDialog.btnClose.setOnClickListener(
                                    ClickListenerWrapper(
                                        RateDialogCloseAction(
                                            attempt = attempts,
                                            day = daysSinceFirstLaunch,
                                            activity = mainActivity,
                                            callback = onRateDialogClosed
                                        )
                                    ))
                                mainActivity.binding.rateDialog.btnFeedback.setOnClickListener(
                                    ClickListenerWrapper(
                                        RateDialogFeedbackAction(mainActivity, attempts, daysSinceFirstLaunch)
                                    ))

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
            val containsExtra = extraParams.containsKey(dialogKey)
            val onTrashDialogClosed = TrashRemindCloseCallback()
            val onTrashDialogDismissed = TrashRemindDismissCallback(this)
            val onTrashCheckChosen = TrashRemindCheckCallback(this)

            val context = currentActivity.applicationContext
            val ge = FailureCounter()
            // Items are counted through the callback. An empty trash leaves the count at 0 and the
            // dialog hidden.
            TrashDeleter.forEachTrashItem(
                context, CounterIncrementer(ge)
            )
            val trashItemsCount = ge.count
            var canBeShown = trashItemsCount > 0

            // The extra key skips both the remind-count limit and the one-day gap.
            if (canBeShown && !containsExtra) {
                val now = System.currentTimeMillis()
                val lastShow = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TRASH_MANAGER_REMIND_DIALOG_LAST_SHOW_KEY", 0)
                val gen = TrashDeleter.getRemindCount(context)
                // lastShow defaults to 0, so a first reminder is not blocked by the gap.
                if (gen > 3 || now - lastShow < 86400000L) {
                    canBeShown = false
                }
            }

            if (canBeShown) {
                val context1 = currentActivity.applicationContext
                val now = System.currentTimeMillis()
                // The time is stored before the dialog is shown, so a quick re-resume will not
                // show it again within a day.
                context1.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TRASH_MANAGER_REMIND_DIALOG_LAST_SHOW_KEY", now).apply()
                Analytics.getInstance().logEvent("check_trash_dialog_open")
                currentActivity.showDialog(150L, R.id.mainActivityContent, R.id.trashBinCheckTrashDialog, 50L, true)
                currentActivity.binding.trashBinCheckTrashDialog.btnClose.setOnClickListener(
                    ClickListenerWrapper(TrashDialogCloseAction(currentActivity, onTrashDialogClosed))
                )
                currentActivity.binding.trashBinCheckTrashDialog.root.setOnClickListener(
                    ClickListenerWrapper(DialogAction(0, currentActivity, onTrashDialogDismissed))
                )
                currentActivity.binding.trashBinCheckTrashDialog.btnCheckTrash.setOnClickListener(
                    ClickListenerWrapper(TrashDialogCleanAction(currentActivity, onTrashCheckChosen))
                )
            }
        }

        // The old scope is cancelled before it is replaced, so repeated resumes never leave two
        // running.
        resumeJob?.cancel()
        isScreenActive = true
        CoroutineScope(Dispatchers.Main)
            .also { resumeJob = it }
            .launch {
                // This is a child of resumeJob's scope, so cancelling resumeJob stops it too.
                launch { resumeWork(this@HomeFragment) }
            }

        runOnUi(this) { updateCleanStatus() }

        refreshTimer?.start()
    }

    override fun onStop() {
        super.onStop()
        refreshTimer?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSystemBarColors(withDarkIcons = true)
        // This is skipped when there is no context. The three steps run one after another in a
        // single coroutine; the second also reruns on each resume.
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
}
