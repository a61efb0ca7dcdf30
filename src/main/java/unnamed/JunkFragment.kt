/*
 * Drives a junk-files screen through a scan or clean run, a timed progress animation, an ad step
 * and a final result view. The run's phase, elapsed time, animation, block flag and result key
 * live in viewModel.selectedSizeState, so they outlive this view and onResume can rebuild the
 * screen from them. startJunkScan starts the view model's work and a 25-second CountDownTimer2.
 * When that timer ends and the work is ready, maybeShowResult moves PROGRESS to AD and requests
 * the post action. postActionPolicy then moves AD to RESULT and draws the list, summary,
 * not-found, error or no-permission view.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.presentation.fragments.junk.JunkViewModel
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.launch
import unnamed.ScanFlowState.ScanPhase

class JunkFragment : BaseFragment() {

    /**
     * onFragmentCreated reads this factory, so the injection in onAttachReady has to run first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: JunkViewModel

    /**
     * Set in onCreateView and cleared after super.onDestroyView; most reads are null-safe because
     * timer, observer and ad callbacks call into this class.
     */
    var _binding: FragmentJunkBinding? = null

    /**
     * True while a run is underway and has not reached AD or a result. While it is true, back and
     * onPause leave through leaveScreen, and updateDeleteButton leaves the size panel alone.
     */
    var backPending = false

    /**
     * Timer of the current view; null after onDestroyView, which tells onResume that startJunkScan
     * must rebuild it.
     */
    var progressTimer: CountDownTimer2? = null
    /**
     * Guards onResume so that a restored RESULT is drawn only once per view; it is reset in
     * onDestroyView and at each new run.
     */
    var resultHandled = false

    var adapter: JunkItemsAdapter? = null

    val junkScanner = JunkScanner()

    /**
     * Set only when the screen was opened from a notification; used to log push_start when a fresh
     * search begins.
     */
    var pushData: PushNotificationData? = null
    /**
     * Takes the CLICKED_TRIGGER_NOTIFICATION entry from the extras and skips a null value. The
     * value is cast unchecked, so when present it must be a PushNotificationData.
     */
    override fun setExtraParams(extraParams: Map<String, Any?>) {
        super.setExtraParams(extraParams)
        for (entry in extraParams) {
            val value = entry.value
            if (entry.key == "CLICKED_TRIGGER_NOTIFICATION" && value != null) {
                pushData = value as PushNotificationData
            }
        }
    }

    /**
     * Ad observer callbacks call this after the ad. It restarts the animation, clears the block
     * set by leaveScreen, and then either shows the result or resumes the timer.
     */
    fun resumeAfterAd() {
        withBinding(_binding) {
            animation.resumeAnimation()
            setLoadingState(false)
            maybeRestartTimer()
        }
    }

    /**
     * Starts a run or, with restored true, redraws one already kept in selectedSizeState. A fresh
     * run records the animation, attaches the ad observer, starts the view model's clean (trash
     * animation, with items) or scan, logs analytics and preloads an interstitial. A restored run
     * skips all of that and resumes the timer from the stored elapsed time.
     */
    fun startJunkScan(
        animationRes: Int,
        restored: Boolean = false,
        items: List<JunkItem> = emptyList()
    ) {
        if (!restored) {
            // A second start while a run is in progress or waiting on the ad is ignored.
            val busyPhases = listOf(ScanPhase.PROGRESS, ScanPhase.AD)
            if (busyPhases.contains(viewModel.selectedSizeState.phase)) return
        }
        // Without an attached fragment and a view there is nothing to animate, so the failure is
        // only logged. This check also applies to restored calls.
        if (!isAdded || _binding == null) {
            Analytics.getInstance().logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "JunkFragment",
                    "isAdded" to isAdded,
                    "binding" to if (_binding == null) "null" else "not_null",
                    "isResumed" to isResumed
                )
            )
            return
        }
        if (!restored) {
            viewModel.selectedSizeState.beginScan(animationRes)
            observeViewModel()
            resultHandled = false
            if (animationRes == R.raw.trash) {
                viewModel.startCleaning(getSafeContext(), items)
            } else {
                viewModel.startScan(getSafeContext(), junkScanner)
            }
        }
        // Back stays pending for the whole run; a restore in AD leaves it false, so back goes to
        // the normal handler.
        backPending = viewModel.selectedSizeState.phase != ScanPhase.AD
        _binding?.backBtn?.visibility = View.GONE
        _binding?.retryScanLink?.visibility = View.GONE
        _binding?.retryScanLink?.visibility = View.GONE
        if (!restored && animationRes == R.raw.search_cleaner && pushData != null) {
            Analytics.getInstance().logEvent(
                "push_start",
                mapOf(
                    "push_name" to pushData!!.name,
                    "push_type" to pushData!!.type,
                    "push_action" to pushData!!.action.actionKey
                )
            )
        }
        // fake_junk_start marks a search without storage access; such a run ends on the
        // no-permission view in postActionPolicy.
        if (!restored && animationRes == R.raw.search_cleaner) {
            if (!viewModel.canScanStorage()) {
                trackProgressAction("fake_junk_start", emptyMap())
            } else {
                trackProgressAction("junk_start", emptyMap())
            }
        } else if (animationRes == R.raw.trash) {
            if (!restored) {
                trackProgressAction("junk_clean", emptyMap())
            }
            // In MoveToTrash mode the trash hint and header logo stay visible during the clean;
            // maybeShowResult hides them again.
            if (TrashDeleter.getDeleteMode(getSafeContext()) == TrashDeleter.DeleteMode.MoveToTrash) {
                withBinding(_binding) {
                    trashManagerHint.root.visibility = View.VISIBLE
                    noPermHeadLogo.visibility = View.VISIBLE
                }
            }
        }
        if (!restored) {
            MediationWaterfall.instance.loadAd(AdType2.INTER, getMainActivity())
        }
        _binding?.let { NativeAds.hide(it.loaderNative) }
        _binding?.actionBtnContainer?.visibility = View.GONE
        _binding?.centerInfo?.visibility = View.GONE
        _binding?.progressContainer?.visibility = View.VISIBLE
        _binding?.loaderAnimationContainer?.visibility = View.VISIBLE
        _binding?.sizeInfoContainer?.visibility = View.GONE
        _binding?.recycler?.visibility = View.GONE
        _binding?.animation?.setAnimation(animationRes)
        _binding?.animation?.playAnimation()
        // A blocked run (see leaveScreen) keeps the animation frozen, and its timer is also
        // cancelled once created.
        if (isCleanBlocked()) {
            _binding?.animation?.pauseAnimation()
        }
        _binding?.cleanStatusProgressBar?.progress = 0
        // The bar's max equals the 25000 ms duration and each tick sets progress to the elapsed
        // ms, so the bar fills linearly.
        _binding?.cleanStatusProgressBar?.max = 25000

        // These names cycle under the bar while the timer runs; a clean shows the items being
        // deleted.
        val scanItems: List<JunkItem> = if (animationRes == R.raw.trash) {
            viewModel.itemsToDelete
        } else {
            // placeholder entries built from the storage paths, shown while scanning
            val placeholders = ArrayList<JunkItem>()
            for (location in StorageVolumes.getPaths(getSafeContext())) {
                val path = location.second
                if (path != null && path.isNotEmpty()) {
                    placeholders.add(JunkItem(path, FileEntry(null, File("")), 0, 0L, false))
                }
            }
            placeholders
        }

        val size = scanItems.size
        // Milliseconds each name stays shown. With 4 items, ceil(25000 / 4) + 1 = 6251, so elapsed
        // 12600 gives index 2 and the final 25000 gives index 3, never 4. An empty list divides by
        // 1 instead of 0, and the index check then shows no name.
        val step = ceil(25000.0 / (if (size < 1) 1 else size)).toInt() + 1
        var lastIndex = -1
        val lifecycleOwner = viewLifecycleOwner
        // A restored run resumes from the elapsed time that the tick keeps saving in
        // selectedSizeState.
        val startElapsed = if (restored) viewModel.selectedSizeState.elapsedMs else 0L
        val timer = CountDownTimer2(
            lifecycleOwner,
            25000L,
            { elapsed ->
                viewModel.selectedSizeState.elapsedMs = elapsed
                // The label changes only when the index moves, not on every tick.
                val index = (elapsed / step).toInt()
                if (index != lastIndex && index < scanItems.size) {
                    lastIndex = index
                    _binding?.searchStatus?.text = scanItems[index].name
                }
                _binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
            },
            {
                // The finished timer is only one gate of maybeShowResult; readiness of the work is
                // checked there too.
                viewModel.selectedSizeState.timerFinished = true
                maybeShowResult()
            },
            startElapsed
        )
        progressTimer = timer
        timer.start()
        // A timer that was paused before the view was rebuilt starts paused again.
        if (restored && viewModel.selectedSizeState.timerPaused) {
            progressTimer?.pause()
        }
        if (isCleanBlocked()) {
            progressTimer?.cancel()
        }
    }

    /**
     * Deletes the selection, or all items when nothing is selected, by starting a clean run with
     * the trash animation. Items are copied with selected set, and the run is started from the
     * block given to runWithStorageAccess, so nothing starts without a main activity.
     */
    fun openSelectedItems() {
        val items = adapter?.allItems ?: emptyList()

        if (items.none { it.selected }) {
            adapter?.selectAll(true)
            updateDeleteButton(true)
        }

        val currentItems = adapter?.allItems ?: emptyList()
        val selected = currentItems
            .filter { it.selected }
            .map { it.copy(selected = true) }

        if (selected.isNotEmpty()) {
            val onDeleteConfirmed = { startJunkScan(R.raw.trash, items = selected) }

            WeakReference(getMainActivity()).get()?.runWithStorageAccess { onDeleteConfirmed() }
        }
    }

    /**
     * Binds the ad observer kept in selectedSizeState to this view's lifecycle under the junk key.
     * Its callbacks either try the result, resume after the ad or call maybeRestartTimer. It is
     * called on each fresh run and on every resume, so a rebuilt view gets callbacks bound to
     * itself.
     */
    fun observeViewModel() {
        val interstitial = viewModel.selectedSizeState.adObserver
        interstitial.attach(
            viewLifecycleOwner,
            "junk",
            { maybeShowResult() },
            { resumeAfterAd() },
            { resumeAfterAd() },
            { maybeRestartTimer() },
            { maybeRestartTimer() },
            { maybeShowResult() }
        )
    }

    /**
     * Moves a finished run from PROGRESS to AD when all gates pass: the timer has run out, the run
     * is not blocked, and the fragment is resumed with a view. For a clean, the state's canShow
     * decides with isReady; for a search, it passes when loading is true or storage can't be
     * scanned. A failed gate just returns, and the next timer end, loading change or ad callback
     * tries again.
     */
    fun maybeShowResult() {
        val phaseState = viewModel.selectedSizeState
        val isTrash = phaseState.animationRes == R.raw.trash

        val canShow = if (isTrash) {
            phaseState.canShow(viewModel.isReady.value == true)
        } else {
            if (viewModel.loading.value == true) {
                true
            } else {
                !viewModel.canScanStorage()
            }
        }

        if (phaseState.phase != ScanPhase.PROGRESS || !phaseState.timerFinished || !canShow || isCleanBlocked() || !isResumed || _binding == null)
            return

        // Setting AD first makes later calls stop at the phase check, so the post action is
        // requested once per run.
        phaseState.setPhase(ScanPhase.AD)

        backPending = false

        // The adapter gets the final items here, so postActionPolicy sees the real item count.
        adapter?.submit(viewModel.junkItems.value ?: emptyList())

        withBinding(_binding) {
            backBtn.visibility = View.VISIBLE
            trashManagerHint.root.visibility = View.GONE
            noPermHeadLogo.visibility = View.GONE
        }

        val screenName = if (isTrash) "clean_result" else "search_result"
        // The screen name tells postActionPolicy whether to draw the search list or the clean
        // summary.
        requestPostAction("junk", screenName)
    }

    fun openNextScreen() {
        ScreenNavigator(FeatureType.JUNK, getMainActivity()).advanceToNextScreen()
    }

    /**
     * True only while a finished clean is on screen: RESULT phase, trash animation, the
     * clean_result key and a visible center panel.
     */
    fun isCleanResultVisible(): Boolean {
        val phase = viewModel.selectedSizeState
        return phase.phase == ScanPhase.RESULT && phase.animationRes == R.raw.trash &&
                phase.resultKey == "clean_result" &&
                _binding?.centerInfo?.visibility == View.VISIBLE
    }

    fun isCleanBlocked() = viewModel.selectedSizeState.blocked

    /**
     * Suspends the run while the user leaves: it cancels the timer, pauses the animation and sets
     * the block flag. It then stores the reason and a weak reference to the current activity, so
     * onResume can tell that it came back in a different activity and must repeat the exit.
     */
    fun leaveScreen(reason: ExitReason) {
        progressTimer?.cancel()
        withBinding(_binding) {
            animation.pauseAnimation()
        }
        setLoadingState(true)
        viewModel.selectedSizeState.exitReason = reason
        viewModel.selectedSizeState.activityRef = getMainActivity()?.let { WeakReference(it) }
        getMainActivity()?.onFragmentExit(reason, this)
    }


    /**
     * Formats freedBytes once and uses it for both the headline and the freed line, next to
     * deletedCount.
     */
    fun bindResultText(fn: FragmentJunkBinding) {
        val freed = viewModel.freedBytes
        val sizeStr = ByteSizeFormatter.format(freed)

        fn.freedSize.text = "${getString(R.string.you_freed)} $sizeStr"
        val count = viewModel.deletedCount
        fn.foundItemsCount.text = "${getString(R.string.deleted)}: $count ${getString(R.string.items)}"
        fn.foundItemsSize.text = "${getString(R.string.freed)}: $sizeStr"
    }


    /**
     * Shows or hides the center info panel together with its native ad; if the view lifecycle
     * owner is gone, the panel is shown without the ad.
     */
    fun showProgressIndicator(z: Boolean) {
        withBinding(_binding) {
            centerInfo.visibility = if (z) View.VISIBLE else View.GONE
            if (z) {
                val owner = viewLifecycleOwnerOrNull ?: return@withBinding
                NativeAds.show(centerInfoNativeAd, owner, context, NativeAdPlacement.JUNK_RESULT, null)
            } else {
                NativeAds.hide(centerInfoNativeAd)
            }
        }
    }

    /**
     * Sets the flag read by isCleanBlocked. Clearing it also drops the stored activity, so
     * onResume will not replay an exit.
     */
    fun setLoadingState(z: Boolean) {
        viewModel.selectedSizeState.blocked = z
        if (!z) viewModel.selectedSizeState.activityRef = null
    }

    /**
     * Summary view for a finished clean: freed size and deleted count, list hidden, and a Next
     * button that moves to the next screen.
     */
    fun showNextButton() {
        showProgressIndicator(true)
        getMainActivity()?.onResultShown()
        withBinding(_binding) {
            btnCont.visibility = View.GONE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            bindResultText(this)
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
        }
    }

    /**
     * z tells whether anything is selected. With a selection the action row shows and the button
     * reads delete. Without one it reads clean all and the size panel returns, unless a run is
     * pending.
     */
    fun updateDeleteButton(z: Boolean) {
        if (!backPending) {
            _binding?.sizeInfoContainer?.visibility = if (!z) View.VISIBLE else View.GONE
        }
        _binding?.actionsContainer?.visibility = if (z) View.VISIBLE else View.GONE
        _binding?.actionBtn?.text = getString(if (z) R.string.delete else R.string.clean_all)
    }

    /**
     * Returns to the selectable list after a search. It sets the phase back to IDLE and clears the
     * scan result, so a new run can start, then wires the button to openSelectedItems and attaches
     * the adapter.
     */
    fun showResultsList() {
        viewModel.selectedSizeState.setPhase(ScanPhase.IDLE)
        viewModel.clearScanResult()
        withBinding(_binding) {
            actionBtn.setText(R.string.clean_all)
            actionBtn.setOnClickListener(DebouncedClickListener { openSelectedItems() })
            btnCont.visibility = View.VISIBLE
            showProgressIndicator(false)
            progressContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE
            recycler.adapter = adapter
        }
    }

    /**
     * Empty result: everything but the center panel and the Next button is hidden, and both the
     * hint and the button move on.
     */
    fun showNotFound() {
        showProgressIndicator(true)
        getMainActivity()?.onResultShown()
        withBinding(_binding) {
            btnCont.visibility = View.GONE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            sizeInfoContainer.visibility = View.GONE
            centerInfoIcon.setImageResource(R.drawable.junk_not_found)
            centerInfoMessage.text = getString(R.string.all_right)
            freedSize.text = getString(R.string.junk_not_found)
            hintContainer.setOnClickListener(DebouncedClickListener { openNextScreen() })
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
        }
    }

    /**
     * Error view for a failed search; clearing backPending sends back through the normal path.
     * Retry hides its link and starts a search, which startJunkScan accepts while the phase is
     * outside PROGRESS and AD.
     */
    fun showScanError() {
        backPending = false
        withBinding(_binding) {
            backBtn.visibility = View.VISIBLE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            centerInfo.visibility = View.VISIBLE
            centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
            centerInfoMessage.setText(R.string.error)
            freedSize.setText(R.string.scan_error_explanation)
            btnCont.visibility = View.GONE
            recycler.visibility = View.GONE
            sizeInfoContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
            retryScanLink.visibility = View.VISIBLE
            retryScanLink.setOnClickListener(DebouncedClickListener {
                retryScanLink.visibility = View.GONE
                startJunkScan(R.raw.search_cleaner)
            })
        }
    }

    /**
     * In PROGRESS with the timer run out it tries to show the result; otherwise the timer goes on
     * (as the system-files screen's resumeScan does). A blocked clean leaves the timer untouched.
     */
    fun maybeRestartTimer() {
        if (!isCleanBlocked()) {
            val phaseState = viewModel.selectedSizeState
            if (phaseState.timerFinished && phaseState.phase == ScanPhase.PROGRESS) {
                maybeShowResult()
                return
            }
            progressTimer?.resume()
        }
    }

    override fun onFragmentCreated() {
        // The view model is built from the fragment's own ViewModelStore, so the run state
        // survives view recreation.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[JunkViewModel::class.java]
    }

    override fun onAttachReady(){
        val app = requireActivity().application as App
        app.component.inject(this)
    }

    /**
     * While a run is pending, back suspends it through leaveScreen; otherwise the base view model
     * handles it. Both paths report back as consumed.
     */
    override fun onBackPressed(): Boolean {
        if (backPending) {
            leaveScreen(ExitReason.ON_BACK_PRESSED)
            return true
        }

        BaseViewModel.handleBackPress(viewModel)
        return true
    }

    /**
     * Creates the binding and wires the view-model streams: freed text, center panel, delete
     * button by selected count, and a new result check whenever loading changes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_junk, container, false)
        _binding = FragmentJunkBinding.bind(view)
        viewModel.freedObserver.observe(viewLifecycleOwner) { _binding?.let { bindResultText(it) } }
        viewModel.progressObserver.observe(viewLifecycleOwner) { showProgressIndicator(it) }
        viewModel.countObserver.observe(viewLifecycleOwner) { updateDeleteButton(it > 0) }
        viewModel.loading.observe(viewLifecycleOwner) { maybeShowResult() }
        return _binding!!.root
    }

    /**
     * Cancels the ad observer and timer so no callback reaches the old view. It clears
     * resultHandled so the next view redraws a stored RESULT.
     */
    override fun onDestroyView() {
        viewModel.selectedSizeState.adObserver.cancel()
        progressTimer?.cancel()
        progressTimer = null
        resultHandled = false
        viewModel.freedObserver.removeObservers(this)
        viewModel.progressObserver.removeObservers(this)
        viewModel.countObserver.removeObservers(this)
        viewModel.loading.removeObservers(this)
        super.onDestroyView()
        _binding = null
    }

    /**
     * Going to the background mid-run counts as leaving through the back stack. The exceptions are
     * a configuration change, where the rebuilt view restores the run, and a run that is already
     * blocked.
     */
    override fun onPause() {
        super.onPause()
        if (backPending && !isCleanBlocked() && !(activity?.isChangingConfigurations ?: false)) {
            leaveScreen(ExitReason.ON_BACK_STACKED)
        }
    }

    /**
     * Rebinds the ad observer and replays an exit that began in another activity, then rebuilds
     * from the stored phase. PROGRESS and AD get a restored startJunkScan when this view has no
     * timer, PROGRESS then resumes or finishes, and RESULT is drawn once per view.
     */
    override fun onResume() {
        super.onResume()
        observeViewModel()
        viewModel.selectedSizeState.adObserver.start()

        // The block is still set while the stored activity is not the current one or has been
        // collected, so the exit is repeated with the saved reason.
        if (isCleanBlocked() && viewModel.selectedSizeState.activityRef?.get() !== getMainActivity()) {
            leaveScreen(viewModel.selectedSizeState.exitReason)
        }

        val phaseSnapshot = viewModel.selectedSizeState
        when (phaseSnapshot.phase) {
            ScanPhase.PROGRESS -> {
                if (progressTimer == null) {
                    startJunkScan(phaseSnapshot.animationRes, true)
                }
                maybeRestartTimer()
            }

            ScanPhase.AD -> {
                if (progressTimer == null) {
                    startJunkScan(phaseSnapshot.animationRes, true)
                }
            }

            ScanPhase.RESULT -> {
                if (!resultHandled) {
                    resultHandled = true
                    if (phaseSnapshot.resultKey == "scan_failed") {
                        showScanError()
                    } else {
                        val resultKey = viewModel.selectedSizeState.resultKey

                        // A missing result key is treated as a finished clean.
                        postActionPolicy(resultKey ?: "clean_result", "restored_result")
                    }
                }
            }

            else -> {}
        }
    }



    /**
     * Builds the adapter from the current items and picks the opening state. An IDLE view model
     * with a running scan goes straight to the list, and an IDLE one with no running scan starts
     * the first search.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val items = viewModel.junkItems.value ?: emptyList()
        adapter = JunkItemsAdapter(
            getSafeContext(), items, items,
            { viewModel.setHasSelected(adapter?.allItems?.any { it.selected } == true) },
            { viewModel.setHasSelected(adapter?.allItems?.any { it.selected } == true) },
            { item -> adapter?.toggleSelection(item) },
            { item ->
                item.selected = true
                adapter?.protectSelected()
            }
        )

        // When isReady is true, row clicks do nothing and selection changes update hasSelected.
        // When it is false, a row click toggles that row and updates hasSelected itself.
        viewModel.isReady.observe(viewLifecycleOwner) { safe ->
            if (safe) {
                adapter?.apply {
                    setOnItemClickListener { /* no-op */ }
                    setOnSelectionChangedListener {
                        viewModel.setHasSelected(adapter?.allItems?.any { it.selected } == true)
                    }
                }
            } else {
                adapter?.apply {
                    setOnItemClickListener { item ->
                        adapter?.toggleSelection(item)
                        viewModel.setHasSelected(adapter?.allItems?.any { it.selected } == true)
                    }
                    setOnSelectionChangedListener { }
                }
            }
        }

        // Keeps the list in step with the view model's items, and treats null as empty.
        viewModel.junkItems.observe(viewLifecycleOwner) { adapter?.submit(it ?: emptyList()) }


        if (viewModel.selectedSizeState.phase == ScanPhase.IDLE && viewModel.isScanRunning) {
            showResultsList()
        }

        // Start an initial scan only if none has been started yet
        if (viewModel.selectedSizeState.phase == ScanPhase.IDLE && !viewModel.isScanRunning) {
            runIfAttached { startJunkScan(R.raw.search_cleaner) }
        }

        withBinding(_binding) {
            backBtn.setOnClickListener(DebouncedClickListener { onBackPressed() })
            actionBtn.setOnClickListener(DebouncedClickListener { openSelectedItems() })
            deselectAll.setOnClickListener(DebouncedClickListener {
                adapter?.selectAll(false)
                updateDeleteButton(false)
            })
            selectAll.setOnClickListener(DebouncedClickListener {
                adapter?.selectAll(true)
                updateDeleteButton(true)
            })
            addToProtected.setOnClickListener(DebouncedClickListener { adapter?.protectSelected() })
            btnCont.setOnClickListener(DebouncedClickListener { openNextScreen() })
        }
    }

    /**
     * Draws the result for search_result or clean_result; any other screen type gets
     * SAFE_HOME_FALLBACK. When called in AD, it first stores the key and moves to RESULT, so
     * onResume can redraw the same view later.
     */
    override fun postActionPolicy(screenType: String, trackingType: String): PostActionDecision {

        if (screenType != "search_result" && screenType != "clean_result") {
            return PostActionDecision.SAFE_HOME_FALLBACK
        }

        val phaseState = viewModel.selectedSizeState

        if (phaseState.phase == ScanPhase.AD) {
            phaseState.resultKey = screenType
            phaseState.setPhase(ScanPhase.RESULT)
            backPending = false
            resultHandled = true
        }

        // A failed search shows the error view; a failed clean still goes on to its summary.
        if (viewModel.scanFailed && viewModel.selectedSizeState.animationRes != R.raw.trash) {
            showScanError()
            return PostActionDecision.RESULT_RENDERED
        }

        if (viewModel.canScanStorage()) {
            val currentAdapter = adapter
            if (currentAdapter != null) {
                // An empty adapter with nothing deleted gives not found. Remaining items give the
                // list for a search or the summary for a clean. With itemCount 0 and deletedCount
                // 12, the last branch runs and shows the summary.
                if (currentAdapter.itemCount <= 0 && viewModel.deletedCount <= 0L) {
                    showNotFound()
                } else if (currentAdapter.itemCount != 0) {
                    if (screenType == "search_result") showResultsList() else showNextButton()
                } else {
                    showNextButton()
                }
            } else {
                showNotFound()
            }
            // The daily junk task is marked done only for a run with storage access, and only
            // while the fragment is attached.
            if (activity != null && isAdded) {
                AppPrefKey.markTaskCompleted(getSafeContext(), AppPrefKey.JUNK_TASK_TODAY_COMPLETED)
            }
        } else {
            // Without storage access, a completed-looking view is drawn without a size, and every
            // button moves on to the next screen.
            Analytics.getInstance().logEvent("fake_junk_result")
            showProgressIndicator(true)
            withBinding(_binding) {
                progressContainer.visibility = View.GONE
                loaderAnimationContainer.visibility = View.GONE
                noPermissionsHint.root.visibility = View.GONE
                actionBtnContainer.visibility = View.VISIBLE
                btnCont.visibility = View.GONE
                recycler.visibility = View.GONE
                centerInfoIcon.setImageResource(R.drawable.no_permissions_action_junk)
                centerInfoMessage.text = getString(R.string.junk_cleaning_completed)
                freedSize.visibility = View.GONE
                backBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
                actionBtn.text = getString(R.string.next)
                actionBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
                permRequestHint.visibility = View.VISIBLE
                permRequestHint.setOnClickListener(DebouncedClickListener { openNextScreen() })
            }
        }
        return PostActionDecision.RESULT_RENDERED
    }

    /**
     * Reports whether loading is still set, together with the state of the scan job.
     */
    override fun createScreenInfo() = ScanLifecycleSnapshot(viewModel.loading.value == true, BaseFragment.describeJobState(viewModel.scanJob))
}
