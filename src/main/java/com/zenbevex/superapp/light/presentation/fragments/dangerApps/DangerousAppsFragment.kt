/*
 * Drives a dangerous-apps screen through several stages: a scan, a per-category review, an
 * uninstall ("clean") run and result screens, all paced by a 25-second progress timer. The view
 * model's scan state holds the phase, elapsed time, animation, result key and blocked flag, so a
 * run outlives pauses and view recreation; onResume reads that phase and rebuilds the matching
 * screen. A run starts in showAnimation and ticks through startProgressTimer, which feeds
 * uninstallNext while cleaning. It ends in showResultOnFinish once both the timer and the scan are
 * done, and updateScreen then draws outcome keys such as "scan_result" or "danger_type:CAMERA".
 * Leaving mid-run goes through showSecureOverlay, which stops the timer and sets the blocked flag
 * that uninstallNext, continueCleaning and showResultOnFinish all check.
 */
package com.zenbevex.superapp.light.presentation.fragments.dangerApps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.Analytics
import com.google.gson.Gson
import unnamed.AppPrefKey
import unnamed.AutoSelectHintBinding
import unnamed.BaseFragment
import unnamed.DangerAppAdapter
import unnamed.DangerCategory
import unnamed.DangerousAppsAdapter
import unnamed.DangerousAppsBinding
import unnamed.DebouncedClickListener
import unnamed.FeatureType
import unnamed.ScreenNavigator
import unnamed.BaseViewModel
import unnamed.ByteSizeFormatter
import unnamed.ScanLifecycleSnapshot
import unnamed.NativeAdBinding
import unnamed.NativeAdPlacement
import unnamed.NativeAds
import unnamed.ExitReason
import unnamed.CountDownTimer2
import unnamed.PostActionDecision
import unnamed.ScanTipType
import unnamed.ScanFlowState
import unnamed.ViewModelFactory
import unnamed.PushNotificationData

/**
 * Lint's NotifyDataSetChanged warning is suppressed for the whole class, which refreshes the
 * adapter with notifyDataSetChanged from several places.
 */
@SuppressLint("NotifyDataSetChanged")
class DangerousAppsFragment : BaseFragment() {

    /**
     * Null before onCreateView binds it and again after onDestroyView, so every view access goes
     * through ?. and becomes a no-op when the view is gone; uninstallNext, showResultOnFinish and
     * the watchdog also check it explicitly before acting.
     */
    var binding: DangerousAppsBinding? = null

    /**
     * Assigned in onFragmentCreated; any access before that throws
     * UninitializedPropertyAccessException, so onViewCreated and every later callback rely on that
     * hook having run.
     */
    lateinit var viewModel: DangerousAppsViewModel

    /**
     * Filled by the App component in onAttachReady; onFragmentCreated reads it, so injection has
     * to happen first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // Set while the secure overlay flow is running; back and pause hand control to the overlay.
    var isSecureFlowActive = false
    // Set while an uninstall dialog is open and its result is still expected.
    var awaitingActivityResult = false
    /**
     * Pending 3-second check for a lost uninstall result; cancelled and cleared on pause, on
     * destroy, on a matching activity result and before re-arming, so at most one is pending.
     */
    var uninstallWatchdogJob: Job? = null
    /**
     * Created lazily by initAdapter from the view model's app list and dropped in onDestroyView;
     * while null, selection and refresh calls on it are skipped.
     */
    var adapter: DangerousAppsAdapter? = null

    /**
     * Set only from the extra params; when present, starting a scan logs a push_start event with
     * its name, type and action key.
     */
    var notificationTrigger: PushNotificationData? = null
    /**
     * Keeps the whole map and picks out the notification trigger. A non-null value under that key
     * that is not a PushNotificationData fails the cast with ClassCastException; a null value
     * leaves any earlier trigger in place.
     */
    override fun setExtraParams(map: Map<String, Any?>) {
        extraParams = map
        for ((key, value) in map) {
            if (key == "CLICKED_TRIGGER_NOTIFICATION" && value != null) {
                notificationTrigger = value as PushNotificationData
            }
        }
    }

    /**
     * Timer of the current run; null when no run timer exists, which onResume uses to decide
     * whether to rebuild the progress screen. startProgressTimer replaces it with a new one rather
     * than reusing it.
     */
    var adLoader: CountDownTimer2? = null
    /**
     * Outcome last drawn by updateScreen; an equal outcome is skipped. Cleared at each new session
     * and when the view is destroyed, so the same outcome can be drawn again on a fresh view.
     */
    var resultState: String? = null
    /**
     * One Gson instance shared with the view model's scan and the adapter's trust action.
     */
    val appCallbacks = Gson()
    // 1: the category list is shown, 2: a single category or a result.
    var flowStep: Int = 1

    /**
     * Injects this fragment's fields from the application's component; the cast throws
     * ClassCastException if the application is not App.
     */
    override fun onAttachReady() {
        val application = requireActivity().application
        (application as App).component.inject(this)
    }

    /**
     * Scoped to this fragment's ViewModelStore, so the scan state and the uninstall queue outlive
     * view recreation but not the fragment.
     */
    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[DangerousAppsViewModel::class.java]
    }

    /**
     * Reports whether the scan LiveData holds true (null and false both count as not done),
     * together with a description of the scan job's state.
     */
    override fun createScreenInfo(): ScanLifecycleSnapshot? {
        val scanDone = viewModel.scanFinished.value == true
        return ScanLifecycleSnapshot(scanDone, BaseFragment.describeJobState(viewModel.scanJob))
    }

    // Binds every view of fragment_dangerous_apps; a missing one fails with its resource name.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        val view = inflater.inflate(R.layout.fragment_dangerous_apps, container, false)
        // missingId always holds the ID currently being looked up, so when a lookup fails and
        // leaves the block, the throw below names exactly that view.
        var missingId = R.id.actionsContainer
        // return@bind leaves only this block; falling out of it reaches the throw, while a
        // complete bind returns root from inside.
        run bind@{
            val actionsContainer = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.addToProtected
            val addToProtected = view.findViewById<View>(missingId) as ImageView? ?: return@bind
            missingId = R.id.animation
            val animation = view.findViewById<View>(missingId) as LottieAnimationView? ?: return@bind
            missingId = R.id.autoSelectHint
            val autoSelectHintView = view.findViewById<View>(missingId) ?: return@bind
            // The hint is a nested layout; its text view is looked up inside it and, if absent,
            // throws right here with its own ID rather than through missingId.
            val hintTextId = R.id.autoSelectHintText
            val autoSelectHintText = autoSelectHintView.findViewById<View>(hintTextId) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + autoSelectHintView.resources.getResourceName(hintTextId)
                )
            // The hint root is cast to LinearLayout, so a different root type in the layout throws
            // ClassCastException.
            val autoSelectHint = AutoSelectHintBinding(autoSelectHintView as LinearLayout, autoSelectHintText)
            missingId = R.id.backBtn
            val backBtn = view.findViewById<View>(missingId) as ImageView? ?: return@bind
            missingId = R.id.centerInfo
            val centerInfo = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.centerInfoIcon
            val centerInfoIcon = view.findViewById<View>(missingId) as LottieAnimationView? ?: return@bind
            missingId = R.id.centerInfoMessage
            val centerInfoMessage = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.centerInfoNativeAd
            val centerInfoNativeAdView = view.findViewById<View>(missingId) ?: return@bind
            // The three ad slots are checked for presence and then wrapped by NativeAdBinding.bind
            // rather than cast.
            val centerInfoNativeAd = NativeAdBinding.bind(centerInfoNativeAdView)
            missingId = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = view.findViewById<View>(missingId) as ProgressBar? ?: return@bind
            missingId = R.id.cleanStatusProgressText
            val cleanStatusProgressText = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.content
            // These lookups (content, headerContent, hintContinueSetup, hintDescription, hints,
            // startCleanBtn, threatsInfo) only require the view to exist; the result is not kept
            // in the binding.
            view.findViewById<View>(missingId) as RelativeLayout? ?: return@bind
            missingId = R.id.deselectAll
            val deselectAll = view.findViewById<View>(missingId) as ImageView? ?: return@bind
            missingId = R.id.foundItemsCount
            val foundItemsCount = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.foundItemsSize
            val foundItemsSize = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.freedSize
            val freedSize = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.generalActionBtn
            val generalActionBtn = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.generalContBtn
            val generalContBtn = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.generalContentBtns
            val generalContentBtns = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.headerContent
            view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.hintContainer
            val hintContainer = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.hintContinueSetup
            view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.hintDescription
            view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.hints
            view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.listNative
            val listNativeView = view.findViewById<View>(missingId) ?: return@bind
            val listNative = NativeAdBinding.bind(listNativeView)
            missingId = R.id.loaderAnimationContainer
            val loaderAnimationContainer = view.findViewById<View>(missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.loaderNative
            val loaderNativeView = view.findViewById<View>(missingId) ?: return@bind
            val loaderNative = NativeAdBinding.bind(loaderNativeView)
            missingId = R.id.mainContBtn
            val mainContBtn = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.mainContBtnContainer
            val mainContBtnContainer = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.progressContainer
            val progressContainer = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.recycler
            val recycler = view.findViewById<View>(missingId) as RecyclerView? ?: return@bind
            missingId = R.id.retryScanLink
            val retryScanLink = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.searchStatus
            val searchStatus = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.selectAll
            val selectAll = view.findViewById<View>(missingId) as ImageView? ?: return@bind
            missingId = R.id.selectedItemsCount
            val selectedItemsCount = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.sizeInfoContainer
            val sizeInfoContainer = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.startCleanBtn
            view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.threatsInfo
            view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.threatsInfoContainer
            val threatsInfoContainer = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.title
            val title = view.findViewById<View>(missingId) as TextView? ?: return@bind
            // The inflated root must be a FrameLayout; otherwise this cast throws.
            val root = view as FrameLayout
            // Arguments are positional; swapping two views of the same type would still compile
            // but bind the wrong view.
            binding = DangerousAppsBinding(
                root,
                actionsContainer, addToProtected, animation, autoSelectHint, backBtn,
                centerInfo, centerInfoIcon, centerInfoMessage, centerInfoNativeAd, cleanStatusProgressBar,
                cleanStatusProgressText, deselectAll, foundItemsCount, foundItemsSize, freedSize,
                generalActionBtn, generalContBtn, generalContentBtns, hintContainer, listNative,
                loaderAnimationContainer, loaderNative, mainContBtn, mainContBtnContainer, progressContainer,
                recycler, retryScanLink, searchStatus, selectAll, selectedItemsCount,
                sizeInfoContainer, threatsInfoContainer, title
            )
            return root
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Wires the observers, starts or reuses the scan and hooks up the buttons; choosing which
     * screen to show is left to onResume, which runs after this.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs with the current value when observation starts and on every selection change; each
        // time, the main button is relabelled.
        viewModel.selectedCount.observe(viewLifecycleOwner) {
            updateDeleteBtn()
            // Inside a category, choosing apps brings the select-all and trust actions.
            if (flowStep == 2) showActions((it ?: 0) > 0)
        }

        // Either the scan finishing or the timer ending can be the last event; showResultOnFinish
        // checks both, so calling it from here and from the timer lets whichever comes second
        // complete the run.
        viewModel.scanFinished.observe(viewLifecycleOwner) {
            showResultOnFinish()
        }

        // Called on every view creation; when viewModel.scanned is already true, the adapter is
        // built right away, otherwise updateScreen builds it later.
        viewModel.ensureScan(requireContext().applicationContext, appCallbacks)

        if (viewModel.scanned) {
            initAdapter()
        }

        // Collects only while the view is at least STARTED; collection is cancelled below that
        // state and restarted when the view starts again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { action ->
                    when (action) {
                        is BaseViewModel.Result.Loading -> {
                            // Loading resumes a paused run: the animation restarts, the overlay
                            // block is lifted, and then either the timer continues or the run
                            // finishes.
                            binding?.animation?.resumeAnimation()
                            setSecureMode(false)
                            continueCleaning()
                        }
                        is BaseViewModel.Result.Action -> {
                            // Action abandons the run: the scan state is reset, then the screen is
                            // left.
                            viewModel.scanState.reset()
                            BaseViewModel.handleBackPress(viewModel)
                        }
                    }
                }
            }
        }

        // The toolbar back button goes through handleBack, which, unlike the system back in
        // onBackPressed, can step from a category back to the list.
        binding?.backBtn?.setOnClickListener(DebouncedClickListener { handleBack() })

        // Select and deselect change the adapter's items; refreshSelection follows so the view
        // model's selection state matches.
        binding?.deselectAll?.setOnClickListener(
            DebouncedClickListener {
                adapter?.selectAll(false)
                viewModel.refreshSelection()
            }
        )

        binding?.selectAll?.setOnClickListener(
            DebouncedClickListener {
                adapter?.selectAll(true)
                viewModel.refreshSelection()
            }
        )

        // After the adapter trusts the selected items, categories and counts are rebuilt before
        // resetSelection, so its empty-category check sees the new findings.
        binding?.addToProtected?.setOnClickListener(DebouncedClickListener {
            adapter?.trustSelectedItems(getSafeContext(), appCallbacks)
            viewModel.rebuildCategories()
            viewModel.refreshCounts()
            resetSelection()
        })

        // These two listeners are set again per category in updateScreen; the ones here apply
        // until a category is opened.
        binding?.generalContBtn?.setOnClickListener(DebouncedClickListener { resetSelection() })
        binding?.generalActionBtn?.setOnClickListener(
            DebouncedClickListener { showAnimation(R.raw.security_clean, viewModel.selectedCategory) }
        )
    }

    /**
     * Marks the run finished with this key, ends the guarded flow and draws the result; storing
     * the key first lets onResume redraw it later.
     */
    override fun postActionPolicy(actionType: String, params: String): PostActionDecision {
        viewModel.scanState.setPhase(ScanFlowState.ScanPhase.RESULT)
        viewModel.scanState.resultKey = actionType
        isSecureFlowActive = false
        updateScreen(actionType)

        return PostActionDecision.RESULT_RENDERED
    }

    /**
     * Starts the progress screen inside requestPostAction's block, or with resumed = true only
     * redraws it. Only a non-resumed call changes the category and starts a session; a resumed one
     * keeps the stored queue, elapsed time and animation. When the fragment is not added or has no
     * view, nothing is shown and an error event is logged.
     */
    fun showAnimation(animationRes: Int, category: DangerCategory? = null, resumed: Boolean = false) {
        if (isAdded && binding != null) {
            unnamed.requestPostAction(this) {
                if (!resumed) {
                    viewModel.selectedCategory = category
                    startSession(animationRes, category)
                }
                // Each entry into the progress screen makes back and pause route through the
                // overlay.
                isSecureFlowActive = true
                binding?.progressContainer?.visibility = View.VISIBLE
                binding?.loaderAnimationContainer?.visibility = View.VISIBLE
                binding?.centerInfo?.visibility = View.GONE
                binding?.recycler?.visibility = View.GONE
                binding?.sizeInfoContainer?.visibility = View.GONE
                binding?.generalContentBtns?.visibility = View.GONE
                binding?.mainContBtnContainer?.visibility = View.GONE
                binding?.animation?.setAnimation(animationRes)
                binding?.animation?.playAnimation()
                // The timer resumes from scanState.elapsedMs, so a redraw continues where the run
                // stopped.
                startProgressTimer()
            }
            return
        }
        // Not added or no binding: an analytics event records which of the conditions failed.
        val eventParams = mapOf(
            "fragment" to "DangerousAppsFragment",
            "isAdded" to isAdded,
            "binding" to (if (binding == null) "null" else "not_null"),
            "isResumed" to isResumed
        )
        Analytics.getInstance().logEvent("error_show_animation", eventParams)
    }

    /**
     * A new run: the scan state enters PROGRESS with this animation. A clean queues the selected
     * apps of the category, or all of them when none is selected ("delete all risk").
     */
    fun startSession(animationRes: Int, category: DangerCategory?) {
        // beginScan records this animation; later code checks scanState.animationRes to tell a
        // clean from a scan or a search.
        viewModel.scanState.beginScan(animationRes)
        // Cleared so that updateScreen draws the next outcome even if it equals the previous one.
        resultState = null
        val push = notificationTrigger
        if (animationRes == R.raw.security_scan && push != null) {
            Analytics.getInstance().logEvent(
                "push_start",
                mapOf("push_name" to push.name, "push_type" to push.type, "push_action" to push.action.actionKey)
            )
        }
        if (animationRes == R.raw.security_clean) {
            val findings = category?.findings.orEmpty()
            // Example: three findings with one selected queue one app; none selected queues all
            // three; an empty or null category queues nothing.
            val chosen = findings.filter { it.isSelected }.ifEmpty { findings }
            // Queue, position and skip count restart together, so uninstallNext and
            // showResultOnFinish see a fresh run.
            viewModel.uninstallQueue.clear()
            viewModel.uninstallQueue.addAll(chosen)
            viewModel.uninstallIndex = 0
            viewModel.skippedCount = 0
        }
    }

    /**
     * The 25 s progress of a run, continued from the time already run: each tick moves the bar
     * and, while cleaning, lets the next uninstall start; the end shows the result.
     */
    fun startProgressTimer() {
        // Only one timer runs at a time; the old one is cancelled before it is replaced.
        adLoader?.cancel()
        // Without a view lifecycle owner, no new timer is created or started.
        val owner = viewLifecycleOwnerOrNull ?: return
        val state = viewModel.scanState
        // Counts to 25000 ms starting from the stored elapsed time; each tick writes the elapsed
        // time back so a later timer continues from it. Example: 12500 ms gives 12500 * 100 /
        // 25000 = 50%.
        adLoader = CountDownTimer2(owner, 25000L, { elapsed ->
            state.elapsedMs = elapsed
            binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
            binding?.cleanStatusProgressText?.text = "${(elapsed * 100L / 25000L)}%"
            // While cleaning, each tick tries the next uninstall; uninstallNext decides from the
            // elapsed time whether it is due.
            if (state.animationRes == R.raw.security_clean) {
                uninstallNext()
            }
        }, {
            // Set before the check so showResultOnFinish's timer condition is met; if the scan is
            // still running, its observer completes the run later.
            state.timerFinished = true
            showResultOnFinish()
        }, state.elapsedMs)
        // Created but left stopped while an overlay is up or an uninstall is pending;
        // continueCleaning starts it later.
        if (!isOverlayActive() && viewModel.currentUninstall == null) {
            adLoader?.start()
        }
    }

    /**
     * Leaves the category's selection mode: clears every app's selection, restores the size row
     * and the main button, and shows the trusted result once the category has no findings left.
     */
    fun resetSelection() {
        // The adapter refresh goes through requestPostAction; the selection flags below are
        // cleared directly.
        unnamed.requestPostAction(this) {
            adapter?.notifyDataSetChanged()
        }
        // The adapter was built from this same list, so clearing the flags here also clears them
        // in the adapter's items.
        viewModel.appsList.value?.forEach { app ->
            app.isSelected = false
        }
        binding?.foundItemsSize?.text =
            "${getString(R.string.threats_found)}: ${viewModel.selectedCategory?.findings?.size}"
        showActions(false)
        updateDeleteBtn()
        val findings = viewModel.selectedCategory?.findings
        // Only an existing but empty findings list leads to the trusted result; with no category,
        // nothing more happens here.
        if (findings != null && findings.isEmpty()) {
            showTrustedResult()
        }
    }

    /**
     * Rebuilds the screen from the stored phase on every resume, after re-attaching the overlay
     * callbacks and the lost-result watchdog.
     */
    override fun onResume() {
        super.onResume()
        // Attached again on each resume with the current view lifecycle owner.
        observeAppState()
        // Covers an uninstall whose result never arrived while the fragment was away.
        armLostUninstallResultWatchdog()

        // If the overlay was raised under another activity instance, or the weak reference has
        // been cleared, it is raised again for this one with the stored reason.
        if (isOverlayActive()) {
            val hostActivity = viewModel.scanState.activityRef?.get()
            if (hostActivity !== getMainActivity()) {
                showSecureOverlay(viewModel.scanState.exitReason)
            }
        }

        // Branches key on the declaration order of ScanFlowState.ScanPhase. Reordering that enum changes
        // which branch runs.
        // Back from the background: MainActivity keeps the screen (ON_BACK_STACKED), so the run
        // goes on.
        if (isOverlayActive() && viewModel.scanState.exitReason == ExitReason.ON_BACK_STACKED) {
            // Lifting the block first lets the phase branch below restart the timer.
            setSecureMode(false)
            binding?.animation?.resumeAnimation()
        }

        // Branch 0 starts a fresh scan; branches 1 and 2 redraw the progress screen only when no
        // timer exists, with 1 also resuming the timer or finishing; branch 3 redraws the stored
        // result key.
        when (viewModel.scanState.phase.ordinal) {
            0 -> {
                showAnimation(R.raw.security_scan)
            }

            1 -> {
                if (adLoader == null) {
                    showAnimation(viewModel.scanState.animationRes, viewModel.selectedCategory, true)
                }
                // Starts the timer or, if it has already ended, tries to finish the run.
                continueCleaning()
            }

            2 -> {
                if (adLoader == null) {
                    showAnimation(viewModel.scanState.animationRes, viewModel.selectedCategory, true)
                }
            }

            3 -> {
                val outcome = viewModel.scanState.resultKey
                // A missing key falls back to the category list outcome.
                updateScreen(outcome ?: "scan_result")
            }
        }
    }

    /**
     * Always consumes back: mid-run it raises the overlay, otherwise it leaves the screen through
     * the view model. Unlike handleBack, it never steps from a category back to the list.
     */
    override fun onBackPressed(): Boolean {
        if (isSecureFlowActive) {
            showSecureOverlay(ExitReason.ON_BACK_PRESSED)
            return true
        }

        BaseViewModel.handleBackPress(viewModel)
        return true
    }

    override fun onPause() {
        super.onPause()
        // A pending watchdog must not fire while paused; onResume arms a new one.
        uninstallWatchdogJob?.cancel(null)
        uninstallWatchdogJob = null
        // Leaving mid-run raises the overlay with ON_BACK_STACKED. This is skipped while an
        // uninstall result is awaited, when an overlay is already up, or during a configuration
        // change.
        if (!awaitingActivityResult && isSecureFlowActive && !isOverlayActive()) {
            val activity = activity
            if (activity == null || !activity.isChangingConfigurations) {
                showSecureOverlay(ExitReason.ON_BACK_STACKED)
            }
        }
    }

    /**
     * Stops and releases the timer and watchdog and drops the adapter and the last outcome, so a
     * new view starts from the view model's state alone.
     */
    override fun onDestroyView() {
        uninstallWatchdogJob?.cancel(null)
        uninstallWatchdogJob = null
        adLoader?.stop()
        adLoader?.cancel()
        adLoader = null
        adapter = null
        resultState = null
        viewModel.selectedCount.removeObservers(this)
        viewModel.scanFinished.removeObservers(this)
        super.onDestroyView()
        // Cleared last; any later callback sees null and skips its view work.
        binding = null
    }

    /**
     * Handles only the uninstall result. Other request codes, a missing pending package, or a
     * result the view model rejects leave the run waiting. An accepted result refreshes the list,
     * moves on to the next app and resumes the timer or finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // No stored request code means no uninstall was started, so the result is ignored.
        val expected = viewModel.uninstallRequestCode ?: return
        if (requestCode != expected) return
        uninstallWatchdogJob?.cancel(null)
        uninstallWatchdogJob = null
        val pkg = viewModel.pendingUninstallId ?: return
        // Only RESULT_OK is passed as success; any other code, including a cancel, is passed as
        // not done.
        if (!viewModel.onUninstallResult(resultCode == Activity.RESULT_OK, pkg, getSafeContext())) return
        // Cleared only for an accepted result, so pause keeps ignoring the dialog until then.
        awaitingActivityResult = false
        adapter?.notifyDataSetChanged()
        uninstallNext()
        continueCleaning()
    }

    // If the uninstall dialog's result never arrives, treat it as cancelled after 3 seconds.
    fun armLostUninstallResultWatchdog() {
        // Any earlier check is cancelled first, even when the conditions below then prevent arming
        // a new one.
        uninstallWatchdogJob?.cancel(null)
        val pkg = viewModel.pendingUninstallId ?: return
        val idx = viewModel.uninstallRequestCode ?: return
        // Not armed unless the fragment is resumed and an uninstall is current; onResume calls
        // this again.
        if (!isResumed || viewModel.currentUninstall == null) return

        uninstallWatchdogJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(3_000)
            if (!isResumed || binding == null) return@launch
            // After the delay, the same request code and package must still be pending and
            // uninstallId must still equal that package; otherwise a real result or a newer
            // uninstall has taken over and nothing happens.
            if (viewModel.uninstallRequestCode != idx) return@launch
            if (viewModel.pendingUninstallId != pkg) return@launch
            if (viewModel.uninstallId != pkg) return@launch
            Analytics.getInstance().logEvent(
                "dapps_uninstall_result_lost",
                mapOf("outcome" to "cancelled")
            )
            // Reported as a cancel; the queue moves on only if the view model accepts it.
            if (viewModel.onUninstallResult(false, pkg, getSafeContext())) {
                awaitingActivityResult = false
                adapter?.notifyDataSetChanged()
                uninstallNext()
                continueCleaning()
            }
        }
    }

    /**
     * Order matters: an active run raises the overlay, an open category returns to the list, and
     * only the list leaves the screen.
     */
    fun handleBack() {
        if (isSecureFlowActive) {
            showSecureOverlay(ExitReason.ON_STOP_SECURE)
            return
        }
        if (flowStep != 1) {
            flowStep = 1
            showCategoryList()
            return
        }
        BaseViewModel.handleBackPress(viewModel)
    }

    /**
     * Finishes a run only when all of these hold: phase PROGRESS, timer ended, no overlay,
     * fragment resumed with a view, and scan finished. It is called from the scan observer, the
     * timer's end and the overlay, so the last of these events completes it.
     */
    fun showResultOnFinish() {
        val state = viewModel.scanState
        if (state.phase != ScanFlowState.ScanPhase.PROGRESS || !state.timerFinished || isOverlayActive()) return
        if (!isResumed || binding == null || viewModel.scanFinished.value != true) return

        // The cleaning animation waits until every queued uninstall has been handled.
        if (state.animationRes == R.raw.security_clean) {
            // Gives the queue one more step; if an uninstall is in flight or items remain,
            // finishing waits for onActivityResult or the watchdog to continue the run.
            uninstallNext()
            if (viewModel.currentUninstall != null || viewModel.uninstallIndex < viewModel.uninstallQueue.size) {
                return
            }
        }
        // Phase AD stops a second finish, since the PROGRESS check above fails from now on.
        state.setPhase(ScanFlowState.ScanPhase.AD)
        isSecureFlowActive = false
        binding?.backBtn?.visibility = View.VISIBLE
        // Back becomes visible again and the auto-select hint is hidden once the run ends.
        binding?.autoSelectHint?.root?.visibility = View.GONE
        // Mode 0 is Context.MODE_PRIVATE; the flag records that the feature has completed at least
        // once.
        val sharedPreferences = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0)
        sharedPreferences.edit().putBoolean("IS_FIRST_FUNC_ACTIVATED", true).apply()
        viewModel.appsList.value?.forEach { it.isSelected = false }
        viewModel.refreshSelection()
        adapter?.notifyDataSetChanged()
        val animationRes = state.animationRes
        // Example: a category search for CAMERA yields "danger_type:CAMERA", a clean yields
        // "clean_result", and the initial scan yields "scan_result".
        val outcome = if (animationRes == R.raw.search_security) {
            "danger_type:${viewModel.selectedCategory?.name}"
        } else if (animationRes == R.raw.security_clean) {
            "clean_result"
        } else {
            "scan_result"
        }
        // This is the base fragment's two-argument requestPostAction with a feature key and the
        // outcome, not the block form used for view updates.
        requestPostAction("dangerous_apps", outcome)
    }

    fun openDangerousAppsFeature() {
        ScreenNavigator(FeatureType.DANGEROUS_APPS, getMainActivity()).advanceToNextScreen()
    }

    /**
     * Attaches the overlay observer with six callbacks by position: continue, finish, next
     * uninstall, lift block, back, category list. Swapping two lambdas changes which action each
     * overlay event triggers.
     */
    fun observeAppState() {
        val overlay = viewModel.scanState.adObserver
        overlay.attach(
            viewLifecycleOwner,
            "dangerous_apps",
            { continueCleaning() },
            { showResultOnFinish() },
            { uninstallNext() },
            { setSecureMode(false) },
            { handleBack() },
            { showCategoryList() }
        )
    }

    /**
     * Pauses the run (timer stopped, animation paused, block set), records why and under which
     * activity, then hands the exit to MainActivity. The activity is held weakly so the stored
     * state does not keep it alive; onResume compares it with the current one.
     */
    fun showSecureOverlay(trigger: ExitReason) {
        adLoader?.stop()
        binding?.animation?.pauseAnimation()
        setSecureMode(true)
        viewModel.scanState.blocked = true
        viewModel.scanState.exitReason = trigger
        val activity = getMainActivity()
        viewModel.scanState.activityRef = if (activity != null) WeakReference(activity) else null
        getMainActivity()?.onFragmentExit(trigger, this)
    }

    /**
     * Draws the screen for an outcome key; a repeated call with the key already drawn returns at
     * once.
     */
    fun updateScreen(outcome: String) {
        if (resultState == outcome) return
        resultState = outcome
        // A failed scan shows an error panel whose next button leaves the screen; nothing else is
        // drawn and the task is not marked done.
        if (outcome == "scan_result" && viewModel.scanFailed) {
            isSecureFlowActive = false
            showResultPanel()
            binding?.let { h1 ->
                h1.backBtn.visibility = View.VISIBLE
                h1.progressContainer.visibility = View.GONE
                h1.loaderAnimationContainer.visibility = View.GONE
                h1.centerInfo.visibility = View.VISIBLE

                h1.centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                h1.centerInfoMessage.setText(R.string.error)
                h1.freedSize.setText(R.string.scan_error_explanation)

                h1.recycler.visibility = View.GONE
                h1.sizeInfoContainer.visibility = View.GONE
                h1.threatsInfoContainer.visibility = View.GONE
                h1.generalContentBtns.visibility = View.GONE

                h1.mainContBtnContainer.visibility = View.VISIBLE
                h1.mainContBtn.setText(R.string.next)
                h1.mainContBtnContainer.setOnClickListener(
                    DebouncedClickListener {
                        BaseViewModel.handleBackPress(viewModel)
                    }
                )

                // Retry hides the link and starts a new scan animation.
                h1.retryScanLink.visibility = View.VISIBLE
                h1.retryScanLink.setOnClickListener(
                    DebouncedClickListener {
                        h1.retryScanLink.visibility = View.GONE
                        showAnimation(R.raw.security_scan)
                    }
                )
            }
            return
        }

        // The adapter must exist before findings are submitted to it below.
        initAdapter()
        updateDeleteBtn()

        when (outcome) {
            "final_result" -> {
                showFinalResult()
                return
            }
            "empty_result" -> {
                showEmptyResult()
                return
            }
            "trusted_result" -> {
                showTrustedResult()
                return
            }
        }

        // Example: "danger_type:LOCATION" gives LOCATION; an unknown name or any other key gives
        // null and falls through to the plain keys below, where an unrecognised key leaves the
        // screen.
        val category = outcome
            .takeIf { it.startsWith("danger_type:") }
            ?.substringAfter(':')
            ?.let { name -> DangerCategory.entries.firstOrNull { it.name == name } }

        if (category != null) {
            val findings = category.findings
            if (findings.isNotEmpty()) {
                // The key is rebuilt from the enum name and stored in both places, so onResume and
                // the repeat check agree.
                viewModel.scanState.resultKey = "danger_type:${category.name}"
                resultState = viewModel.scanState.resultKey
                Analytics.getInstance().logEvent(
                    "dapps_category_open",
                    mapOf("category" to viewModel.selectedCategory?.analyticsName.toString())
                )
                // Step 2 makes handleBack return to the list and lets the selection observer show
                // the action bar.
                flowStep = 2
                binding?.generalContBtn?.visibility = View.VISIBLE
                binding?.generalContBtn?.setText(R.string.next)
                binding?.generalContBtn?.setOnClickListener(DebouncedClickListener { resetSelection() })
                binding?.generalActionBtn?.setText(R.string.delete_all_risk)
                binding?.generalActionBtn?.setOnClickListener(
                    DebouncedClickListener { showAnimation(R.raw.security_clean, viewModel.selectedCategory) }
                )

                // Marked opened so the list's scroll skips this category next time.
                category.isOpened = true
                binding?.title?.text = getString(category.titleRes)
                binding?.foundItemsCount?.visibility = View.VISIBLE
                binding?.foundItemsCount?.text = if (category == DangerCategory.DANGEROUS_APPS) {
                    getString(R.string.they_are_not_what_they_seem_to_be_they_can_affect)
                } else {
                    getString(category.descriptionRes)
                }

                binding?.foundItemsSize?.text = getString(R.string.threats_found) + ": " + findings.size

                // Info-only categories show the general buttons instead of the delete button.
                if (category.isInfoOnly) {
                    binding?.generalContentBtns?.visibility = View.VISIBLE
                    binding?.mainContBtnContainer?.visibility = View.GONE
                } else {
                    binding?.generalContentBtns?.visibility = View.GONE
                    binding?.mainContBtnContainer?.visibility = View.VISIBLE
                }

                Log.d("RecyclerView", "show determine screen " + adapter)
                adapter?.submitItems(findings)

                if (findings.isNotEmpty()) {
                    viewLifecycleOwnerOrNull?.let { owner ->
                        NativeAds.show(
                            binding?.listNative,
                            owner,
                            context,
                            NativeAdPlacement.DANGEROUS_APPS_LIST,
                            null
                        )
                    }
                } else {
                    NativeAds.hide(binding?.listNative)
                }
                // Each opening starts with nothing selected.
                adapter?.selectAll(false)
                viewModel.refreshSelection()
                binding?.progressContainer?.visibility = View.GONE
                binding?.sizeInfoContainer?.visibility = View.VISIBLE
                binding?.centerInfo?.visibility = View.GONE
                binding?.loaderAnimationContainer?.visibility = View.GONE

                binding?.recycler?.visibility = View.VISIBLE
                // The recycler held the category adapter from showCategoryList; the app adapter
                // replaces it here.
                binding?.recycler?.adapter = adapter
            } else if (category == DangerCategory.OTHER) {
                showFinalResult()
            } else {
                showEmptyResult()
            }
        } else {
            when (outcome) {
                "clean_result" -> {
                    // After a clean, OTHER ends the flow, and any other category shows the freed
                    // size and removed count with a button to the final screen. Without a
                    // category, removedCount picks the empty or the trusted result.
                    val current = viewModel.selectedCategory
                    if (current == DangerCategory.OTHER) {
                        showFinalResult()
                    } else if (current != null) {
                        Analytics.getInstance().logEvent(
                            "dapps_category_success",
                            mapOf("category" to viewModel.selectedCategory?.analyticsName.toString())
                        )
                        showResultPanel()
                        getMainActivity()?.let { ctx ->
                            MainActivity.onResultShown(ctx)
                        }
                        binding?.threatsInfoContainer?.visibility = View.GONE
                        binding?.progressContainer?.visibility = View.GONE
                        binding?.loaderAnimationContainer?.visibility = View.GONE
                        binding?.generalContentBtns?.visibility = View.GONE
                        binding?.mainContBtnContainer?.visibility = View.VISIBLE
                        binding?.sizeInfoContainer?.visibility = View.VISIBLE
                        binding?.recycler?.visibility = View.GONE

                        binding?.centerInfoIcon?.setImageResource(R.drawable.dangerous_apps_cleaning_end_logo)
                        binding?.centerInfoMessage?.text = getString(R.string.excellent)

                        binding?.freedSize?.text =
                            "${getString(R.string.you_made_your_device_even_safer)} ${ByteSizeFormatter.format(viewModel.freedBytes)}"

                        binding?.foundItemsCount?.visibility = View.GONE
                        binding?.foundItemsSize?.text =
                            "${getString(R.string.threats_have_been_removed)}: ${viewModel.removedCount}"

                        binding?.mainContBtnContainer?.visibility = View.VISIBLE
                        binding?.mainContBtnContainer?.setOnClickListener(DebouncedClickListener { showFinalResult() })
                    } else if (viewModel.removedCount > 0L) {
                        showEmptyResult()
                    } else {
                        showTrustedResult()
                    }
                }
                "scan_result" -> showCategoryList()
                "fallback_result" -> {
                    if (viewModel.removedCount > 0L) showEmptyResult() else showTrustedResult()
                }
                else -> {
                    BaseViewModel.handleBackPress(viewModel)
                    return
                }
            }
        }
        // Reached only for category, clean, scan and fallback outcomes; a failed scan, the three
        // direct result keys and unrecognised keys return before it.
        AppPrefKey.markTaskCompleted(getSafeContext(), AppPrefKey.DANGEROUS_APPS_TASK_TODAY_COMPLETED)
        ScanTipType.DANGEROUS_APPS.isCompleted = true
    }

    /**
     * Shows the category list: it resets the step, category and selection, swaps the ad slots and
     * puts a fresh category adapter on the recycler; tapping a category starts a search animation
     * for it.
     */
    fun showCategoryList() {
        // Stored as the result key so a resume redraws the list.
        viewModel.scanState.resultKey = "scan_result"
        resultState = "scan_result"

        Analytics.getInstance().logEvent("dapps_open")

        flowStep = 1
        viewModel.selectedCategory = null
        viewModel.appsList.value?.forEach { it.isSelected = false }
        binding?.title?.text = getString(R.string.dangerous_apps)
        adapter?.selectAll(false)
        viewModel.refreshSelection()

        binding?.progressContainer?.visibility = View.GONE
        binding?.sizeInfoContainer?.visibility = View.VISIBLE
        binding?.centerInfo?.visibility = View.GONE
        binding?.loaderAnimationContainer?.visibility = View.GONE
        binding?.generalContentBtns?.visibility = View.GONE
        binding?.recycler?.visibility = View.VISIBLE

        // Loader and result ads are hidden; only the list ad is shown here.
        NativeAds.hide(binding?.loaderNative)
        NativeAds.hide(binding?.centerInfoNativeAd)

        viewLifecycleOwnerOrNull?.let { owner ->
            NativeAds.show(
                binding?.listNative,
                owner,
                context,
                NativeAdPlacement.DANGEROUS_APPS_LIST,
                null
            )
        }

        binding?.foundItemsCount?.visibility = View.GONE
        // The count comes from the view model's dangerousAppCount LiveData.
        binding?.foundItemsSize?.text = "${getString(R.string.threats_found)}: ${viewModel.dangerousAppCount.value}"
        binding?.mainContBtnContainer?.visibility = View.VISIBLE
        // On the list, the main button moves to the next screen of the dangerous-apps feature.
        binding?.mainContBtnContainer?.setOnClickListener(DebouncedClickListener { openDangerousAppsFeature() })

        binding?.let { h ->
            val rv = h.recycler
            // Copied into a new ArrayList each time the list is shown.
            val categories = ArrayList(DangerCategory.forContext(getSafeContext()))
            rv.adapter = DangerAppAdapter(categories) { category ->
                showAnimation(R.raw.search_security, category)
            }
        }
        // Scroll to the first category that still has unopened findings.
        binding?.let { h ->
            val rv = h.recycler
            val adapterNow = rv.adapter ?: return@let
            var targetIndex = 0
            // If the app context cannot be read, the list stays at the top.
            val context = try {
                App.AppContextHolder.appContext
            } catch (e: Exception) {
                null
            }
            if (context != null) {
                for ((index, category) in DangerCategory.forContext(context).withIndex()) {
                    if (category.findings.isNotEmpty() && !category.isOpened) {
                        targetIndex = index
                        break
                    }
                }
            }
            // Guards against a target past the adapter's end; for example, a target of 4 with 3
            // items does not scroll.
            if (adapterNow.itemCount > targetIndex && targetIndex >= 0) {
                rv.scrollToPosition(targetIndex)
            }
        }
    }

    /**
     * Resumes a run: nothing happens while the overlay blocks, it finishes if the timer already
     * ended, and otherwise it restarts the timer unless an uninstall is pending.
     */
    fun continueCleaning() {
        if (isOverlayActive()) return
        if (viewModel.scanState.timerFinished) {
            showResultOnFinish()
            return
        }
        if (viewModel.currentUninstall == null) {
            adLoader?.start()
        }
    }

    /**
     * Records RESULT and its key so onResume can redraw this screen.
     */
    fun showTrustedResult() {
        viewModel.scanState.setPhase(ScanFlowState.ScanPhase.RESULT)
        viewModel.scanState.resultKey = "trusted_result"
        resultState = "trusted_result"

        val current = viewModel.selectedCategory
        // Of the categories, only OTHER logs dapps_success here.
        if (current != null && current == DangerCategory.OTHER) {
            Analytics.getInstance().logEvent("dapps_success")
        }

        showResultPanel()

        binding?.threatsInfoContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.GONE
        binding?.loaderAnimationContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.centerInfoIcon?.setImageResource(R.drawable.dangerous_apps_cleaning_end_logo)
        binding?.centerInfoMessage?.text = getString(R.string.good)
        binding?.freedSize?.text = getString(R.string.all_applications_have_been_added_to_the_trusted_list)
        binding?.generalContentBtns?.visibility = View.GONE

        binding?.foundItemsCount?.text =
            "${getString(R.string.deleted)}: ${viewModel.removedCount} ${getString(R.string.items)}"
        binding?.foundItemsSize?.text = "${getString(R.string.freed)}: ${ByteSizeFormatter.format(viewModel.freedBytes)}"
        binding?.mainContBtnContainer?.visibility = View.VISIBLE
        binding?.mainContBtnContainer?.setOnClickListener(DebouncedClickListener { BaseViewModel.handleBackPress(viewModel) })
    }

    /**
     * Moves the ad from the list slot to the result slot and shows the center panel; callers hide
     * the remaining views.
     */
    fun showResultPanel() {
        binding?.centerInfo?.visibility = View.VISIBLE
        NativeAds.hide(binding?.listNative)
        viewLifecycleOwnerOrNull?.let { owner ->
            NativeAds.show(
                binding?.centerInfoNativeAd,
                owner,
                context,
                NativeAdPlacement.DANGEROUS_APPS_RESULT,
                null
            )
        }
    }

    /**
     * The selection bar and the size row swap places; during a run the size row is left as it is.
     */
    fun showActions(visible: Boolean) {
        if (!isSecureFlowActive) {
            binding?.sizeInfoContainer?.visibility = if (!visible) View.VISIBLE else View.GONE
        }
        binding?.actionsContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * End of the whole flow: records the final key, logs success, plays the success animation and
     * offers only a way out.
     */
    fun showFinalResult() {
        val state = viewModel.scanState
        state.setPhase(ScanFlowState.ScanPhase.RESULT)
        state.resultKey = "final_result"
        resultState = "final_result"
        Analytics.getInstance().logEvent("dapps_success")

        binding?.centerInfoIcon?.setAnimation(R.raw.dapps_success)
        binding?.centerInfoIcon?.playAnimation()

        showActions(false)

        showResultPanel()
        getMainActivity()?.let { ctx ->
            MainActivity.onResultShown(ctx)
        }

        binding?.threatsInfoContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.GONE
        binding?.loaderAnimationContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.sizeInfoContainer?.visibility = View.GONE

        binding?.centerInfoMessage?.text = getString(R.string.perfect)
        // The dataset size is passed to the string's placeholder as text.
        binding?.freedSize?.text = String.format(
            getString(R.string.you_have_scanned_your_device_for_threats_do_this_regularly_and_your_personal_data_will_be_safe),
            viewModel.datasetSize.toString()
        )
        binding?.hintContainer?.visibility = View.GONE
        binding?.hintContainer?.setOnClickListener(DebouncedClickListener { BaseViewModel.handleBackPress(viewModel) })
        binding?.mainContBtnContainer?.visibility = View.VISIBLE
        binding?.mainContBtnContainer?.setOnClickListener(DebouncedClickListener { BaseViewModel.handleBackPress(viewModel) })
    }

    /**
     * Shown when a category has no findings or nothing is left. Step 2 keeps back on the route to
     * the category list, and the category counts as opened so the list scroll skips it.
     */
    fun showEmptyResult() {
        viewModel.scanState.setPhase(ScanFlowState.ScanPhase.RESULT)
        viewModel.scanState.resultKey = "empty_result"
        resultState = "empty_result"
        flowStep = 2

        val current = viewModel.selectedCategory
        if (current != null && current == DangerCategory.OTHER) {
            Analytics.getInstance().logEvent("dapps_success")
        }

        viewModel.selectedCategory?.isOpened = true

        showResultPanel()
        getMainActivity()?.let { ctx ->
            MainActivity.onResultShown(ctx)
        }

        binding?.threatsInfoContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.GONE
        binding?.loaderAnimationContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.sizeInfoContainer?.visibility = View.GONE

        binding?.centerInfoIcon?.setImageResource(R.drawable.dangerous_apps_cleaning_end_logo)
        binding?.centerInfoMessage?.text = getString(R.string.no_applications_found)
        // Every category value and null are listed, so the when is exhaustive and always picks one
        // text.
        binding?.freedSize?.text = getString(
            when (viewModel.selectedCategory) {
                null, DangerCategory.DANGEROUS_APPS ->
                    R.string.you_have_added_all_applications_to_the_list_of_trusted
                DangerCategory.CAMERA ->
                    R.string.no_apps_found_that_can_use_the_camera
                DangerCategory.LOCATION ->
                    R.string.no_apps_found_that_have_access_to_track_your_location
                DangerCategory.CONTACTS ->
                    R.string.no_apps_found_that_have_access_to_your_contacts
                DangerCategory.MESSAGES ->
                    R.string.no_apps_found_that_can_read_and_send_messages_from_your_device
                DangerCategory.MICROPHONE ->
                    R.string.no_apps_found_that_can_listen_via_microphone
                DangerCategory.OTHER ->
                    R.string.no_apps_found_that_have_other_important_permissions
            }
        )
        binding?.hintContainer?.visibility = View.GONE
        binding?.hintContainer?.setOnClickListener(DebouncedClickListener { BaseViewModel.handleBackPress(viewModel) })
        binding?.mainContBtnContainer?.visibility = View.VISIBLE
        binding?.mainContBtnContainer?.setOnClickListener(DebouncedClickListener { BaseViewModel.handleBackPress(viewModel) })
    }

    /**
     * Clearing the block also drops the stored activity reference.
     */
    fun setSecureMode(enabled: Boolean) {
        viewModel.scanState.blocked = enabled
        if (!enabled) {
            viewModel.scanState.activityRef = null
        }
    }

    /**
     * Built once from the current app list; with no list yet it stays null and a later call tries
     * again. The same list is passed for both list arguments.
     */
    fun initAdapter() {
        if (adapter == null) {
            val list = viewModel.appsList.value ?: return
            adapter = DangerousAppsAdapter(
                requireContext(),
                list,
                list,
                { viewModel.refreshSelection() },
                { updateDeleteBtn() },
                { adapter?.notifyDataSetChanged() }
            )
        }
    }

    /**
     * A non-zero or unknown count makes the main button start a clean of the selection; zero turns
     * it into continue, which runs handleBack.
     */
    fun updateDeleteBtn() {
        val count = viewModel.selectedCount.value
        if (count == null || count != 0) {
            binding?.mainContBtn?.text = getString(R.string.delete)
            binding?.mainContBtnContainer?.setOnClickListener(
                DebouncedClickListener { showAnimation(R.raw.security_clean, viewModel.selectedCategory) }
            )
        } else {
            binding?.mainContBtn?.text = getString(R.string.cont)
            binding?.mainContBtnContainer?.setOnClickListener(DebouncedClickListener { handleBack() })
        }
    }

    /**
     * The blocked flag lives in the view model's scan state, so it survives view recreation.
     */
    fun isOverlayActive(): Boolean {
        return viewModel.scanState.blocked
    }

    /**
     * Starts the next due uninstall in the clean queue, one at a time, paced by the run's elapsed
     * time.
     */
    fun uninstallNext() {
        // Does nothing while not resumed, blocked or without a view; the next tick or continuation
        // calls it again.
        if (!isResumed || isOverlayActive() || binding == null) return

        // An uninstall is still pending: keep the timer stopped until its result arrives.
        if (viewModel.currentUninstall != null) {
            awaitingActivityResult = true
            adLoader?.stop()
            return
        }

        while (viewModel.uninstallIndex < viewModel.uninstallQueue.size) {
            val index = viewModel.uninstallIndex
            val size = viewModel.uninstallQueue.size.coerceAtLeast(1).toLong()
            // Threshold example: 4 items give (24999 + 4) / 4 + 1 = 6251 ms per step, so items
            // start at 0, 6251, 12502 and 18753 ms. From 24750 ms on, the second test fails and
            // every remaining item starts without waiting.
            val progress = viewModel.scanState.elapsedMs
            // Each uninstall waits until the overlay progress reaches its share of the scale.
            if (progress < ((24999L + size) / size + 1L) * index && progress * 100L < 2475000L) {
                // Not due yet: the timer runs again and a later tick retries.
                adLoader?.start()
                return
            }
            // The index advances before the uninstall starts, so neither a failure nor a repeated
            // call ever retries the same app.
            val app = viewModel.uninstallQueue[viewModel.uninstallIndex++]
            viewModel.currentItem = app.packageName
            viewModel.currentUninstall = app
            viewModel.pendingUninstallId = viewModel.uninstallId
            try {
                // True means an uninstall was started and a result is expected; the timer waits
                // and the watchdog guards against a lost result.
                if (viewModel.startUninstall(this, app, getSafeContext())) {
                    awaitingActivityResult = true
                    adLoader?.stop()
                    armLostUninstallResultWatchdog()
                    return
                }
            } catch (e: Exception) {
            }
            // A false return or any exception counts as skipped; the loop moves on to the next
            // app, which may still have to wait for its share of the time.
            viewModel.currentUninstall = null
            viewModel.pendingUninstallId = null
            viewModel.uninstallRequestCode = null
            viewModel.skippedCount++
        }
        // Queue exhausted: no result is awaited any more, so a pause may raise the overlay again.
        awaitingActivityResult = false
    }
}
